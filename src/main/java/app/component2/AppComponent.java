package app.component2;

import android.app.Application;

import analytics2.MediaAnalytics;
import analytics2.NetworkConfig;
import analytics2.PickerAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import app.composer2.RequestInteractor;
import app.di3.AppContainer;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.PersonApi;
import app.mapping.ThreadApi;
import app.mapping.UserStoreApi;
import app.profile.ProfileLiveModel;
import app.resources.CoreComponent;
import app.thread.sync.DeepLinkStore;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import providers.ResourceProvider;
import appstate.SessionState;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import preferences.FeedPreferences;
import preferences.ThreadSettingsSource;

import thread.data.ThreadDao;

/**
 * Shortcut to the single ComponentCreator. Each create() on it still builds a separate component.
 */
public interface AppComponent {
    ComponentCreator INSTANCE = ComponentCreator.INSTANCE;

    MapViewModelFactory getMapFactory();

    ProfileLiveModel getSettings();

    long getId();

    /**
     * ComponentCreator fills every setter except setComponentIdValue, which create() supplies.
     */
    interface Builder {
        Builder setComponentIdValue(long componentId);

        Builder setFeatureFlags(ThreadRepository threadRepository);

        Builder setSession(SessionState sessionState);

        Builder setDatabase(ThreadSettingsSource threadSettingsSource);

        Builder setScheduler(RequestInteractor requestInteractor);

        Builder setNetworkConfig(NetworkConfig networkConfig);

        Builder setLogger(DeepLinkStore deepLinkStore);

        Builder setStorage(EventBus eventBus);

        AppComponent build();

        Builder setSyncModule(PersonApi personApi);

        Builder setPreferences(ThreadApi threadApi);

        Builder setAppState(ResourceProvider resourceProvider);

        Builder setTracker(PickerAnalytics pickerAnalytics);

        Builder setEventBus(ThreadDao threadDao);

        Builder setSyncConfig(FeedPreferences feedPreferences);

        Builder setImageLoader(ProfileAnalytics profileAnalytics);

        Builder setNetworkClient(MediaAnalytics mediaAnalytics);

        Builder setApplication(Application application);

        Builder setNavigator(FriendshipApi friendshipApi);

        Builder setClock(ReactionAnalytics reactionAnalytics);

        Builder setRouter(AppRouter router);

        Builder setUserStore(UserStoreApi userStoreApi);

        Builder setHttpCache(InvitationApi invitationApi);

        Builder setConfig(ProfileLiveModel profileLiveModel);
    }

    final class ComponentCreator {
        static final ComponentCreator INSTANCE = new ComponentCreator();

        private ComponentCreator() {
        }

        /**
         * Reads all inputs from AppContainer on each call, so a component gets whatever those
         * accessors return at creation time. An accessor returning null fails at its setter with
         * NullPointerException.
         */
        private final Builder builderWithDefaults() {
            CoreComponent core = AppContainer.getAppComponent();
            // The RequestInteractor is the one input constructed here rather than fetched, so each
            // component gets its own.
            return Components.builder()
                    .setConfig(core.profileLiveModel())
                    .setAppState(core.resourceProvider())
                    .setRouter(core.appRouter())
                    .setApplication(core.application())
                    .setPreferences(core.threadApi())
                    .setHttpCache(core.invitationApi())
                    .setEventBus(AppContainer.INSTANCE.getDatabaseApi().threadDao())
                    .setSyncModule(core.personApi())
                    .setNavigator(core.friendshipApi())
                    .setUserStore(core.userStoreApi())
                    .setScheduler(new RequestInteractor())
                    .setSession(core.sessionState())
                    .setLogger(core.deepLinkStore())
                    .setStorage(core.eventBus())
                    .setTracker(core.pickerAnalytics())
                    .setNetworkClient(core.mediaAnalytics())
                    .setSyncConfig(AppContainer.INSTANCE.getPreferencesApi().feedPreferences())
                    .setDatabase(AppContainer.INSTANCE.getPreferencesApi().threadSettingsSource())
                    .setImageLoader(core.profileAnalytics())
                    .setClock(core.reactionAnalytics())
                    .setFeatureFlags(core.threadRepository())
                    .setNetworkConfig(core.networkConfig());
        }

        // Uses -2 as the component id when bit 0 of the mask is set.
        public static AppComponent AppComponent$default(ComponentCreator creator, long id, int mask, Object unused) {
            // Only bit 0 is read. Mask 1 turns any id into -2, mask 0 keeps the given id, and the
            // last argument is never read.
            if ((mask & 1) != 0) {
                id = -2;
            }
            return creator.create(id);
        }

        /**
         * Every call yields a new component with its own memoized instances, even for an id used
         * before. Nothing here caches by id.
         */
        public final AppComponent create(long id) {
            return builderWithDefaults().setComponentIdValue(Long.valueOf(id)).build();
        }
    }
}
