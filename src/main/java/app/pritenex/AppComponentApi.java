/*
 * Declares the public face of the component and the factory that fills its builder from the
 * app-wide container. ComponentFactory.create pulls most inputs from the CoreComponent returned by
 * AppContainer.getAppComponent(). It takes the database and preferences APIs from
 * AppContainer.INSTANCE and a player view model from container.createComponent(), then adds the
 * caller's cache time and two flags. Each create overload and create$default funnels into that
 * three-argument method, so every component built here has all 27 builder inputs set.
 */
package app.pritenex;

import android.app.Application;

import app.clipboard.ClipboardProvider;
import app.di3.AppContainer;
import app.feed.PendingPostStore;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ReactionApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.player.PlayerViewModel;
import preferences.FeedPreferences;
import app.prefs.PinnedThreadsRepository;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import app.resources.CoreComponent;
import app.sticker.StickersRepository;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import analytics2.AnalyticsPreferences;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ReactionAnalytics;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import thread.data.ThreadDao;

public interface AppComponentApi {
    /**
     * Points at the single ComponentFactory instance that the static create methods use.
     */
    public static final ComponentFactory FACTORY = ComponentFactory.INSTANCE;

    /**
     * Every setter returns the builder for chaining. AppComponent's build() requires all 27 of
     * them to have been called.
     */
    public interface ComponentBuilder {
        ComponentBuilder analyticsEnabled(boolean analyticsEnabled);

        ComponentBuilder analyticsPreferences(AnalyticsPreferences analyticsPreferences);

        ComponentBuilder application(Application application);

        AppComponentApi build();

        ComponentBuilder cacheTime(long cacheTime);

        ComponentBuilder clipboardProvider(ClipboardProvider clipboardProvider);

        ComponentBuilder containerApi(ContainerApi containerApi);

        ComponentBuilder contentApi(ContentApi contentApi);

        ComponentBuilder debugEnabled(boolean debugEnabled);

        ComponentBuilder eventBus(EventBus eventBus);

        ComponentBuilder feedPreferences(FeedPreferences feedPreferences);

        ComponentBuilder pendingPostStore(PendingPostStore pendingPostStore);

        ComponentBuilder personApi(PersonApi personApi);

        ComponentBuilder pickerAnalytics(PickerAnalytics pickerAnalytics);

        ComponentBuilder pinnedThreadsRepository(PinnedThreadsRepository pinnedThreadsRepository);

        ComponentBuilder postAnalytics(PostAnalytics postAnalytics);

        ComponentBuilder postApi(PostApi postApi);

        ComponentBuilder profileLiveModel(ProfileLiveModel profileLiveModel);

        ComponentBuilder reactionAnalytics(ReactionAnalytics reactionAnalytics);

        ComponentBuilder reactionApi(ReactionApi reactionApi);

        ComponentBuilder resourceProvider(ResourceProvider resourceProvider);

        ComponentBuilder router(AppRouter appRouter);

        ComponentBuilder stickersRepository(StickersRepository stickersRepository);

        ComponentBuilder surveyApi(SurveyApi surveyApi);

        ComponentBuilder threadApi(ThreadApi threadApi);

        ComponentBuilder threadDao(ThreadDao threadDao);

        ComponentBuilder threadRepository(ThreadRepository threadRepository);

        ComponentBuilder playerViewModel(PlayerViewModel playerViewModel);
    }

    /** The thread feed's component for one thread (its id is the cache time); both flags off unless given. */
    static AppComponentApi create(long cacheTime) {
        return FACTORY.create(cacheTime, false, false);
    }

    /**
     * Analytics stays off; only the debug flag comes from the caller.
     */
    static AppComponentApi create(long cacheTime, boolean debugEnabled) {
        return FACTORY.create(cacheTime, debugEnabled, false);
    }

    /**
     * AppComponent's implementation returns a new MapViewModelFactory on each call, over the same
     * providers.
     */
    MapViewModelFactory getViewModelFactory();

    PlayerViewModel getPlayerViewModel();

    /**
     * Forwards to getPlayerViewModel, so implementations supply only that one method.
     */
    default PlayerViewModel getPlayer() {
        return getPlayerViewModel();
    }

    public static final class ComponentFactory {
        /**
         * The private constructor below means this is the only instance, and FACTORY above refers
         * to it.
         */
        static final ComponentFactory INSTANCE = new ComponentFactory();

        private ComponentFactory() {
        }

        /** One thread's component, both flags off (the all-threads list opens threads with it). */
        public static AppComponentApi create(long cacheTime) {
            return INSTANCE.create(cacheTime, false, false);
        }

        /**
         * Nothing here is cached. Every call builds a new component with its own memoized
         * providers, even for a repeated cache time.
         */
        public final AppComponentApi create(long cacheTime, boolean debugEnabled, boolean analyticsEnabled) {
            CoreComponent appComponent = AppContainer.getAppComponent();
            AppContainer container = AppContainer.INSTANCE;
            // Both pinnedThreadsRepository and threadRepository are filled from
            // appComponent.threadRepository(). Every builder setter is called here, because
            // dropping one would make build() throw IllegalStateException at runtime rather than
            // fail to compile.
            return AppComponent.builder().cacheTime(cacheTime).contentApi(appComponent.contentApi()).reactionApi(appComponent.reactionApi()).containerApi(appComponent.containerApi()).postApi(appComponent.postApi()).threadApi(appComponent.threadApi()).surveyApi(appComponent.surveyApi()).threadDao(container.getDatabaseApi().threadDao()).application(appComponent.application()).router(appComponent.router()).resourceProvider(appComponent.resourceProvider()).postAnalytics(appComponent.postAnalytics()).reactionAnalytics(appComponent.reactionAnalytics()).pickerAnalytics(appComponent.pickerAnalytics()).feedPreferences(container.getPreferencesApi().feedPreferences()).pinnedThreadsRepository(appComponent.threadRepository()).threadRepository(appComponent.threadRepository()).pendingPostStore(appComponent.pendingPostStore()).eventBus(appComponent.eventBus()).profileLiveModel(appComponent.profileLiveModel()).playerViewModel(container.createComponent().playerViewModel()).stickersRepository(appComponent.stickersRepository()).personApi(appComponent.personApi()).debugEnabled(debugEnabled).analyticsEnabled(analyticsEnabled).analyticsPreferences(appComponent.analyticsPreferences()).clipboardProvider(appComponent.clipboardProvider()).build();
        }

        /**
         * Fills defaults from mask: bit 2 forces debugEnabled and bit 4 forces analyticsEnabled to
         * false, whatever was passed. For example, mask 6 gives create(cacheTime, false, false),
         * and mask 4 keeps the passed debugEnabled but turns analytics off. cacheTime has no
         * default bit.
         */
        public static AppComponentApi create$default(ComponentFactory factory, long cacheTime, boolean debugEnabled, boolean analyticsEnabled, int mask, Object obj) {
            if ((mask & 2) != 0) {
                debugEnabled = false;
            }
            if ((mask & 4) != 0) {
                analyticsEnabled = false;
            }
            return factory.create(cacheTime, debugEnabled, analyticsEnabled);
        }
    }

    /**
     * The value given to the builder; AppComponent returns it unboxed from its stored field.
     */
    long getCacheTime();
}
