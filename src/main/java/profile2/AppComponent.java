/*
 * Declares the per-user component contract and the single factory that assembles it.
 * AppComponentFactory.create reads shared dependencies from the AppContainer singleton and its
 * CoreComponent, feeds each one into an AppComponentBuilder obtained from
 * ComponentFactory.builder(), and returns the built component. Setter names do not describe their
 * arguments; the parameter type alone decides which dependency a setter stores. Every one of the
 * builder's 29 setters must be called before build, which rejects any input left unset.
 */
package profile2;

import analytics2.AnalyticsPreferences;
import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import app.di3.AppContainer;
import app.resources.CoreComponent;
import app.feed.PendingPostStore;
import app.messenger.conversation.ConversationListContract;
import mapping.AnalyticsSink;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ReactionApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.notification.NotificationHandler;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.sticker.StickersRepository;
import app.viewmodel.MapViewModelFactory;
import telvirix.hello.core.ui.navigation.AppRouter;
import events.EventBus;
import providers.ResourceProvider;
import thread.data.ThreadDao;
import preferences.Clock;
import preferences.FeedPreferences;

public interface AppComponent {
    /**
     * Shared entry point that refers to the one INSTANCE created when AppComponentFactory is
     * initialized, so callers go through AppComponent.FACTORY.create(userId).
     */
    AppComponentFactory FACTORY = AppComponentFactory.INSTANCE;

    /**
     * In ComponentFactory's implementation each call returns a new MapViewModelFactory over a map
     * from three view model classes to their providers.
     */
    MapViewModelFactory viewModelFactory();

    /**
     * Returns the PlayerViewModel that was handed to setLogger, unchanged.
     */
    PlayerViewModel getLogger();

    /**
     * The id given to setUserId, unboxed from the stored Long.
     */
    long getUserId();

    final class AppComponentFactory {
        static final AppComponentFactory INSTANCE = new AppComponentFactory();

        /**
         * Private so that INSTANCE stays the only factory.
         */
        private AppComponentFactory() {
        }

        /**
         * Every call builds a separate component, so objects scoped inside one component are not
         * shared with another, even for the same userId.
         */
        public AppComponent create(long userId) {
            // Most inputs come from the CoreComponent returned by the static getAppComponent; the
            // clock, the feed preferences, the thread DAO and the value for setLogger come from
            // the container's own APIs instead.
            AppContainer container = AppContainer.instance;
            CoreComponent appComponent = AppContainer.getAppComponent();
            AppComponentBuilder builder = ComponentFactory.builder();
            builder.setUserId(userId);
            builder.setCacheConfig(appComponent.getProfileLiveModel());
            builder.setRouter(appComponent.getRouter());
            builder.setContentSource(appComponent.getPostAnalytics());
            builder.setSessionStore(appComponent.getReactionAnalytics());
            builder.setClock(container.getPreferencesApi().getClock());
            // createComponent runs on every create, and the PlayerViewModel its getDatabaseApi
            // returns is what getLogger later exposes.
            builder.setLogger(container.createComponent().getDatabaseApi());
            builder.setFeatureFlags(appComponent.getPendingPostStore());
            builder.setRepository(appComponent.getContentApi());
            builder.setDataSource(appComponent.getContainerApi());
            builder.setReader(appComponent.getReactionApi());
            builder.setMapper(appComponent.getPostApi());
            builder.setWriter(appComponent.getPersonApi());
            builder.setFetcher(appComponent.getFriendshipApi());
            builder.setCursor(appComponent.getThreadApi());
            builder.setPager(appComponent.getSurveyApi());
            // setPrefs stores a ThreadDao, not preferences; the FeedPreferences goes in through
            // setTracker below.
            builder.setPrefs(container.getDatabaseApi().getThreadDao());
            builder.setScheduler(appComponent.getEventBus());
            builder.setResources(appComponent.getNotificationHandler());
            // setEventBus takes the ResourceProvider; the EventBus itself went in through
            // setScheduler on the line above.
            builder.setEventBus(appComponent.getResourceProvider());
            builder.setDispatcher(appComponent.getConversationListContract());
            builder.setTimer(appComponent.getChatAnalytics());
            builder.setTracker(container.getPreferencesApi().getFeedPreferences());
            builder.setStickersListener(appComponent.getStickersRepository());
            builder.setCache(appComponent.getProfileAnalytics());
            builder.setConfig(appComponent.getPickerAnalytics());
            builder.setSettingsStore(appComponent.getMediaAnalytics());
            builder.setDataSource(appComponent.getContainerApi());
            builder.setAccountStore(appComponent.getAnalyticsPreferences());
            builder.setAnalyticsSink(appComponent.getAnalyticsSink());
            // build throws IllegalStateException if any setter call above is dropped, and a null
            // from any getter already throws NullPointerException inside its setter.
            return builder.build();
        }
    }

    /**
     * Fluent builder: each setter returns the builder for chaining, and build needs all 29 inputs,
     * userId included, before it returns a component.
     */
    interface AppComponentBuilder {
        AppComponentBuilder setAccountStore(AnalyticsPreferences analyticsPreferences);

        AppComponentBuilder setAnalyticsSink(AnalyticsSink analyticsSink);

        AppComponentBuilder setCache(ProfileAnalytics profileAnalytics);

        AppComponentBuilder setCacheConfig(ProfileLiveModel profileLiveModel);

        AppComponentBuilder setClock(Clock clock);

        AppComponentBuilder setConfig(PickerAnalytics pickerAnalytics);

        AppComponentBuilder setContentSource(PostAnalytics postAnalytics);

        AppComponentBuilder setCursor(ThreadApi threadApi);

        AppComponentBuilder setDataSource(ContainerApi containerApi);

        AppComponentBuilder setDispatcher(ConversationListContract conversationListContract);

        AppComponentBuilder setEventBus(ResourceProvider resourceProvider);

        AppComponentBuilder setFeatureFlags(PendingPostStore pendingPostStore);

        AppComponentBuilder setFetcher(FriendshipApi friendshipApi);

        /**
         * The stored PlayerViewModel is the one later returned by AppComponent.getLogger.
         */
        AppComponentBuilder setLogger(PlayerViewModel playerViewModel);

        AppComponentBuilder setMapper(PostApi postApi);

        AppComponentBuilder setPager(SurveyApi surveyApi);

        AppComponentBuilder setPrefs(ThreadDao threadDao);

        AppComponentBuilder setReader(ReactionApi reactionApi);

        AppComponentBuilder setRepository(ContentApi contentApi);

        AppComponentBuilder setResources(NotificationHandler notificationHandler);

        AppComponentBuilder setRouter(AppRouter appRouter);

        AppComponentBuilder setScheduler(EventBus eventBus);

        AppComponentBuilder setSessionStore(ReactionAnalytics reactionAnalytics);

        AppComponentBuilder setSettingsStore(MediaAnalytics mediaAnalytics);

        AppComponentBuilder setStickersListener(StickersRepository stickersRepository);

        AppComponentBuilder setTimer(ChatAnalytics chatAnalytics);

        AppComponentBuilder setTracker(FeedPreferences feedPreferences);

        AppComponentBuilder setUserId(long userId);

        AppComponentBuilder setWriter(PersonApi personApi);

        AppComponent build();
    }
}
