/*
 * Declares a feed component that exposes a MapViewModelFactory and a PlayerViewModel, together
 * with a builder that takes twenty-eight app-wide dependencies, one per setter, before build().
 * ComponentFactory fills that builder. It reads most values from the CoreComponent returned by
 * AppContainer.getAppComponent() and the rest from AppContainer.INSTANCE, then builds. The default
 * methods re-expose the two getters under shorter names. The static get() runs the whole chain
 * through Companion.
 */
package app.feed2;

import android.app.Application;

import analytics2.AnalyticsPreferences;
import analytics2.FeedAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ReactionAnalytics;

import app.clipboard.ClipboardProvider;
import app.di3.AppContainer;
import app.feed.PendingPostStore;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.InviteProvider;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ReactionApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.messenger.conversation.ConversationListContract;
import app.notification.NotificationHandler;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.resources.CoreComponent;
import app.sticker.StickersRepository;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import preferences.FeedPreferences;
import preferences.UserPreferences;

import providers.ResourceProvider;

import thread.data.ThreadDao;

public interface AppComponent {

    /**
     * Shared handle to the factory singleton; get() goes through it.
     */
    public static final ComponentFactory Companion = ComponentFactory.INSTANCE;


    /**
     * Each setter returns the builder for chaining and is known by the type it takes, not by its
     * name. For example, setAccountModule supplies the ReactionApi, setMenuModule the PostApi and
     * setSchedulerModule the FeedPreferences.
     */
    public static interface Builder {
        public app.feed2.AppComponent build();

        public Builder setAccountModule(ReactionApi reactionApi);

        public Builder setAnalyticsModule(ConversationListContract conversationListContract);

        public Builder setApplication(Application application);

        public Builder setBlockModule(ReactionAnalytics reactionAnalytics);

        public Builder setCacheModule(ThreadApi threadApi);

        public Builder setCommentModule(PickerAnalytics pickerAnalytics);

        public Builder setConfigModule(ProfileLiveModel profileLiveModel);

        public Builder setCoreModule(PlayerViewModel playerViewModel);

        public Builder setDialogModule(PostAnalytics postAnalytics);

        public Builder setDraftModule(ContentApi contentApi);

        public Builder setFeedModule(ThreadRepository threadRepository);

        public Builder setIdentityModule(UserPreferences userPreferences);

        public Builder setImageModule(PersonApi personApi);

        public Builder setLayoutModule(ResourceProvider resourceProvider);

        public Builder setMediaModule(ClipboardProvider clipboardProvider);

        public Builder setMenuModule(PostApi postApi);

        public Builder setNetworkModule(SurveyApi surveyApi);

        public Builder setPreferencesModule(FeedAnalytics feedAnalytics);

        public Builder setPushModule(PendingPostStore pendingPostStore);

        public Builder setReportModule(ContainerApi containerApi);

        public Builder setRouter(AppRouter appRouter);

        public Builder setSchedulerModule(FeedPreferences feedPreferences);

        public Builder setSearchModule(AnalyticsPreferences analyticsPreferences);

        public Builder setSessionModule(EventBus eventBus);

        public Builder setStorageModule(StickersRepository stickersRepository);

        public Builder setThreadModule(ThreadDao threadDao);

        public Builder setTrackingModule(NotificationHandler notificationHandler);

        public Builder setUserModule(InviteProvider inviteProvider);
    }


    public static final class ComponentFactory {
        /**
         * Only instance, since the constructor below is private; the factory keeps no state
         * between calls.
         */
        static final ComponentFactory INSTANCE = new ComponentFactory();


        private ComponentFactory() {
        }

        /**
         * Calls each of the twenty-eight Builder setters exactly once, eight in the first
         * statement and twenty in the second, and then build().
         */
        public final app.feed2.AppComponent createComponent() {
            // Source of most dependencies. Only the two preferences objects, the ThreadDao and the
            // PlayerViewModel come from AppContainer.INSTANCE instead.
            CoreComponent dbObject = AppContainer.getAppComponent();
            // Starts the chain with the API clients, the Application and the ResourceProvider.
            Builder jsReloadApplication = ReplyState.builder().setMenuModule(dbObject.getPostApi()).setDraftModule(dbObject.getContentApi()).setAccountModule(dbObject.getReactionApi()).setReportModule(dbObject.getContainerApi()).setCacheModule(dbObject.getThreadApi()).setNetworkModule(dbObject.getSurveyApi()).setApplication(dbObject.getApplication()).setLayoutModule(dbObject.getResourceProvider());
            // Supplies the feed and user preferences through getPreferencesApi() and the ThreadDao
            // through getDatabaseApi().
            AppContainer dbMethods = AppContainer.INSTANCE;
            // The PlayerViewModel is taken from the component returned by
            // dbMethods.createComponent(), not from dbObject.
            return jsReloadApplication.setSchedulerModule(dbMethods.getPreferencesApi().getFeedPreferences()).setIdentityModule(dbMethods.getPreferencesApi().getUserPreferences()).setRouter(dbObject.getAppRouter()).setDialogModule(dbObject.getPostAnalytics()).setBlockModule(dbObject.getReactionAnalytics()).setFeedModule(dbObject.getThreadRepository()).setPushModule(dbObject.getPendingPostStore()).setSessionModule(dbObject.getEventBus()).setConfigModule(dbObject.getProfileLiveModel()).setTrackingModule(dbObject.getNotificationHandler()).setCoreModule(dbMethods.createComponent().getPlayerViewModel()).setStorageModule(dbObject.getStickersRepository()).setAnalyticsModule(dbObject.getConversationListContract()).setThreadModule(dbMethods.getDatabaseApi().getThreadDao()).setPreferencesModule(dbObject.getFeedAnalytics()).setCommentModule(dbObject.getPickerAnalytics()).setImageModule(dbObject.getPersonApi()).setUserModule(dbObject.getInviteProvider()).setSearchModule(dbObject.getAnalyticsPreferences()).setMediaModule(dbObject.getClipboardProvider()).build();
        }
    }

    /**
     * Despite its name, this returns the MapViewModelFactory; viewModelFactory() delegates here.
     */
    public abstract MapViewModelFactory getCoreComponent();

    /**
     * Despite its name, this returns the PlayerViewModel; player() delegates here.
     */
    public abstract PlayerViewModel getFeedRepository();

    /** The view model factory under the name the home feed asks for it by. */
    default MapViewModelFactory viewModelFactory() {
        return getCoreComponent();
    }

    /** The shared player under the name the home feed asks for it by. */
    default PlayerViewModel player() {
        return getFeedRepository();
    }

    /** A new feed component, built from the app's graph. */
    static app.feed2.AppComponent get() {
        return Companion.createComponent();
    }
}
