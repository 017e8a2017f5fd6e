/*
 * Declares what the root graph hands to callers. Abstract getters are supplied by the graph's
 * implementation, and each default method either forwards to one of them under another name or
 * builds a small object from them. The defaults getPermissionChecker, sessionState,
 * getFriendsRefresher, getProfileComponent and networkConfig construct a new object on every call,
 * while getNavigationArgs and getUploader return shared INSTANCE objects. The declared return
 * type, not the method name, says what a caller receives: getPreferences yields the EventBus and
 * getNetworkModule the ResourceProvider.
 */
package app.resources;

import android.app.Application;
import android.content.Context;

import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsTracker;
import analytics2.ChatAnalytics;
import analytics2.FeedAnalytics;
import analytics2.ActivityAnalytics;
import analytics2.PostAnalytics;
import analytics2.MediaAnalytics;
import analytics2.NotificationAnalytics;
import analytics2.OnboardingAnalytics;
import analytics2.PickerAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ProfileLiveAnalytics;
import analytics2.ReactionAnalytics;
import analytics2.BrowserAnalytics;
import analytics2.SessionAnalytics;
import analytics2.SettingsAnalytics;

import app.clipboard.ClipboardProvider;
import app.experiment.ExperimentGate;
import app.feed.PendingPostStore;
import app.friends.FriendsRefresher;
import app.network2.NetworkMonitor;
import app.provider2.PhoneContactRepository;
import app.mapping.ActivityApi;
import app.mapping.AnalyticsApi;
import app.mapping.UserApi;
import app.mapping.UserStoreApi;
import app.mapping.AuthApi;
import app.mapping.CommentApi;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.InviteProvider;
import app.mapping.MessengerApi;
import app.mapping.NotificationApi;
import app.mapping.PersonApi;
import app.mapping.PersonSuggestApi;
import app.mapping.PostApi;
import app.mapping.ProvisioningApi;
import app.mapping.ReactionApi;
import app.mapping.ReportApi;
import app.mapping.SupportApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.mapping.UploadApi;
import app.messenger.conversation.ConversationListContract;
import app.notification.InAppNotificationController;
import app.notification.NotificationHandler;
import app.notification.PushNotificationHandler;
import app.profile.ProfileLiveModel;
import app.profile.ProfileRepository;
import app.profile.sync.ProfileSyncManager;
import app.profile.sync.ThreadLiveViewModel;
import app.sticker.StickersRepository;
import app.thread.sync.DeepLinkStore;
import app.thread2.ThreadRepository;

import com.google.gson.Gson;

import providers.ResourceProvider;
import events.EventBus;
import feed.state.ImageResizer;
import foreground.ForegroundStateProvider;
import kotlinx.coroutines.CoroutineScope;
import mapping.AnalyticsSink;
import permissions.PermissionChecker;
import session.LogoutRepository;
import settings.SettingsRepository;
import stomp.RealtimeClient;
import stomp.StompApi;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.ui.navigation.NavigationArgs;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

import javax.inject.Provider;

/**
 * The root graph (built by AppComponents, held by AppContainer). Each thing has one getter; the
 * other names and call forms callers use for it are one-line default aliases below it.
 */
public interface CoreComponent {

    /**
     * Abstract getters like this one are what the graph implementation must supply. The aliases
     * below them only forward, so removing or renaming a getter breaks every alias built on it.
     */
    Application getApplication();
    default Application application() { return getApplication(); }

    Context getContext();
    default Context context() { return getContext(); }
    /**
     * Both getApplicationContext and appSettings return whatever getContext returns. They are not
     * separate contexts.
     */
    default Context getApplicationContext() { return getContext(); }
    default Context appSettings() { return getContext(); }

    CoroutineScope getApplicationScope();
    default CoroutineScope applicationScope() { return getApplicationScope(); }

    /**
     * Gson has no alias, so callers must ask for it by getGson.
     */
    Gson getGson();

    ResourceProvider getResourceProvider();
    default ResourceProvider resourceProvider() { return getResourceProvider(); }
    default ResourceProvider resources() { return getResourceProvider(); }
    /**
     * Typed and resolved as the ResourceProvider from getResourceProvider.
     */
    default ResourceProvider getNetworkModule() { return getResourceProvider(); }

    EventBus getEventBus();
    /**
     * Yields the EventBus from getEventBus.
     */
    default EventBus getPreferences() { return getEventBus(); }
    default EventBus eventBus() { return getEventBus(); }

    AppRouter getAppRouter();
    default AppRouter appRouter() { return getAppRouter(); }
    default AppRouter getRouter() { return getAppRouter(); }
    default AppRouter router() { return getAppRouter(); }

    DeepLinkStore getDeepLinkStore();
    default DeepLinkStore deepLinkStore() { return getDeepLinkStore(); }

    ClipboardProvider getClipboardProvider();
    default ClipboardProvider clipboardProvider() { return getClipboardProvider(); }

    ImageResizer getImageResizer();
    default ImageResizer imageResizer() { return getImageResizer(); }

    ExperimentGate getExperimentGate();
    /**
     * remoteConfig returns the ExperimentGate. NotificationHelperFactory builds that gate from the
     * tracker and preferences through AppModule.provideAnalytics.
     */
    default ExperimentGate remoteConfig() { return getExperimentGate(); }

    /** Runtime permissions held by the app (a new checker each time; it keeps no state). */
    default PermissionChecker getPermissionChecker() { return new PermissionChecker(getContext()); }
    /**
     * Goes through getPermissionChecker, so every call also builds a new PermissionChecker over
     * getContext.
     */
    default PermissionChecker permissionChecker() { return getPermissionChecker(); }
    /** The device session of the people picker's graph: its runtime permissions. */
    default appstate.SessionState sessionState() { return new appstate.SessionState(getContext()); }

    ForegroundStateProvider getForegroundStateProvider();

    /**
     * The Provider is raw, so its element type is not fixed here, and callers must cast what its
     * get() returns.
     */
    Provider getStartupTaskProvider();

    /** Fragments handed to NavHostActivity (a process-wide store). */
    default NavigationArgs getNavigationArgs() { return NavigationArgs.INSTANCE; }

    NetworkMonitor getNetworkMonitor();
    default NetworkMonitor networkMonitor() { return getNetworkMonitor(); }

    PhoneContactRepository getPhoneContactRepository();

    // the signed-in user
    ProfileLiveModel getProfileLiveModel();
    /**
     * This and the six aliases that follow all return the single getProfileLiveModel result.
     * getProfileComponent also wraps that model.
     */
    default ProfileLiveModel profileLiveModel() { return getProfileLiveModel(); }
    default ProfileLiveModel getProfileLive() { return getProfileLiveModel(); }
    default ProfileLiveModel getProfile() { return getProfileLiveModel(); }
    default ProfileLiveModel getUserSession() { return getProfileLiveModel(); }
    default ProfileLiveModel currentUser() { return getProfileLiveModel(); }
    default ProfileLiveModel accountRepository() { return getProfileLiveModel(); }
    default ProfileLiveModel accountManager() { return getProfileLiveModel(); }

    ProfileRepository getProfileRepository();
    /**
     * Returns the ProfileRepository.
     */
    default ProfileRepository getNotificationsRepository() { return getProfileRepository(); }

    /** Refreshes the friends list data (the friends tab); a new one each time. */
    default FriendsRefresher getFriendsRefresher() { return new FriendsRefresher(getNotificationHandler(), getApplicationScope()); }

    /** The profile tab's arguments (the signed-in user's id), as the main tabs read them. */
    default profile2.OwnProfileComponent getProfileComponent() { return new profile2.OwnProfileComponent(getProfileLiveModel()); }

    /**
     * No alias; reached only by this name.
     */
    ProfileSyncManager getProfileSyncManager();

    LogoutRepository getLogoutRepository();
    /**
     * Returns the LogoutRepository.
     */
    default LogoutRepository getSessionApi() { return getLogoutRepository(); }

    SettingsRepository getSettingsRepository();

    // analytics
    AnalyticsTracker getAnalyticsTracker();
    default AnalyticsTracker getAnalytics() { return getAnalyticsTracker(); }
    default AnalyticsTracker analytics() { return getAnalyticsTracker(); }
    /** The people-picker component's name for the tracker. */
    default analytics2.NetworkConfig networkConfig() { return new analytics2.NetworkConfig(getAnalyticsTracker()); }
    /**
     * The bound method reference evaluates getAnalyticsTracker() when this method runs, so the
     * sink keeps that tracker, and a null tracker throws NullPointerException here rather than at
     * the first log call. AnalyticsSink must have a single abstract method that logEvent matches.
     */
    default AnalyticsSink getAnalyticsSink() { return getAnalyticsTracker()::logEvent; }

    AnalyticsPreferences getAnalyticsPreferences();
    default AnalyticsPreferences analyticsPreferences() { return getAnalyticsPreferences(); }

    SessionAnalytics getSessionAnalytics();

    ProfileLiveAnalytics getProfileLiveAnalytics();

    OnboardingAnalytics getOnboardingAnalytics();
    /**
     * Returns the OnboardingAnalytics.
     */
    default OnboardingAnalytics getTermsAnalytics() { return getOnboardingAnalytics(); }

    SettingsAnalytics getSettingsAnalytics();

    ReactionAnalytics getReactionAnalytics();
    default ReactionAnalytics reactionAnalytics() { return getReactionAnalytics(); }

    FeedAnalytics getFeedAnalytics();
    /**
     * Returns the FeedAnalytics.
     */
    default FeedAnalytics getNavigation() { return getFeedAnalytics(); }

    MediaAnalytics getMediaAnalytics();
    default MediaAnalytics mediaAnalytics() { return getMediaAnalytics(); }

    ChatAnalytics getChatAnalytics();

    ActivityAnalytics getActivityAnalytics();
    /**
     * getActivityTracker and getCache both return the ActivityAnalytics.
     */
    default ActivityAnalytics getActivityTracker() { return getActivityAnalytics(); }
    default ActivityAnalytics getCache() { return getActivityAnalytics(); }

    ProfileAnalytics getProfileAnalytics();
    default ProfileAnalytics profileAnalytics() { return getProfileAnalytics(); }

    PickerAnalytics getPickerAnalytics();
    /**
     * getAnalyticsModule and pickerAnalytics both return the PickerAnalytics.
     */
    default PickerAnalytics getAnalyticsModule() { return getPickerAnalytics(); }
    default PickerAnalytics pickerAnalytics() { return getPickerAnalytics(); }

    PostAnalytics getPostAnalytics();
    default PostAnalytics postAnalytics() { return getPostAnalytics(); }

    NotificationAnalytics getNotificationAnalytics();
    /**
     * Returns the NotificationAnalytics.
     */
    default NotificationAnalytics pushAnalytics() { return getNotificationAnalytics(); }

    BrowserAnalytics getBrowserAnalytics();
    /**
     * Returns the BrowserAnalytics.
     */
    default BrowserAnalytics infoAnalytics() { return getBrowserAnalytics(); }

    // the server
    AuthApi getAuthApi();
    default AuthApi authApi() { return getAuthApi(); }

    PersonApi getPersonApi();
    default PersonApi personApi() { return getPersonApi(); }

    ThreadApi getThreadApi();
    /**
     * Returns the ThreadApi, which app.repository.ThreadRepository wraps.
     */
    default ThreadApi getDataModule() { return getThreadApi(); }
    default ThreadApi threadApi() { return getThreadApi(); }

    PostApi getPostApi();
    default PostApi postApi() { return getPostApi(); }

    ContainerApi getContainerApi();
    default ContainerApi containerApi() { return getContainerApi(); }

    ContentApi getContentApi();
    default ContentApi contentApi() { return getContentApi(); }

    FriendshipApi getFriendshipApi();
    default FriendshipApi friendshipApi() { return getFriendshipApi(); }

    InvitationApi getInvitationApi();
    default InvitationApi invitationApi() { return getInvitationApi(); }
    /**
     * Returns the InvitationApi.
     */
    default InvitationApi getInviteRepository() { return getInvitationApi(); }

    ReactionApi getReactionApi();
    default ReactionApi reactionApi() { return getReactionApi(); }

    SurveyApi getSurveyApi();
    default SurveyApi surveyApi() { return getSurveyApi(); }

    ReportApi getReportApi();
    default ReportApi reportApi() { return getReportApi(); }

    NotificationApi getNotificationApi();

    ProvisioningApi getProvisioningApi();
    /**
     * Returns the ProvisioningApi.
     */
    default ProvisioningApi pushTokenRepository() { return getProvisioningApi(); }

    PersonSuggestApi getPersonSuggestApi();
    /**
     * The PersonSuggestApi is returned as a UserApi here and as an app.mapping.StorageApi below.
     * This compiles only because PersonSuggestApi is assignable to both types, and both calls
     * return the same getter's result.
     */
    default UserApi getUserApi() { return getPersonSuggestApi(); }
    default app.mapping.StorageApi getStorageApi() { return getPersonSuggestApi(); }

    UserStoreApi getUserStoreApi();
    default UserStoreApi userStoreApi() { return getUserStoreApi(); }

    ActivityApi getActivityApi();

    CommentApi getCommentApi();

    AnalyticsApi getAnalyticsApi();

    SupportApi getSupportApi();
    /**
     * Returns the SupportApi.
     */
    default SupportApi feedbackRepository() { return getSupportApi(); }

    MessengerApi getMessengerApi();

    /**
     * This getter and its four aliases below all resolve to one UploadApi.
     */
    UploadApi getMediaApi();
    default UploadApi mediaApi() { return getMediaApi(); }
    default UploadApi getUploadApi() { return getMediaApi(); }
    default UploadApi getUploadService() { return getMediaApi(); }
    default UploadApi uploadService() { return getMediaApi(); }

    InviteProvider getInviteProvider();
    default InviteProvider inviteProvider() { return getInviteProvider(); }

    RealtimeClient getRealtimeClient();
    /**
     * The RealtimeClient is handed out as a StompApi, so RealtimeClient must be assignable to
     * StompApi. g() reaches the same object through this method.
     */
    default StompApi getStompApi() { return getRealtimeClient(); }
    /** NotificationHandler's form: g().h() are the realtime notification pushes. */
    default StompApi g() { return getStompApi(); }

    // app state built on them
    ThreadRepository getThreadRepository();
    /**
     * This is app.thread2.ThreadRepository from the import, a different class from
     * app.repository.ThreadRepository.
     */
    default ThreadRepository getSessionData() { return getThreadRepository(); }
    default ThreadRepository threadRepository() { return getThreadRepository(); }

    PendingPostStore getPendingPostStore();
    default PendingPostStore pendingPostStore() { return getPendingPostStore(); }
    default PendingPostStore pendingPostRepository() { return getPendingPostStore(); }
    /**
     * pendingPostStore, pendingPostRepository and pendingPostDao all return the store from
     * getPendingPostStore.
     */
    default PendingPostStore pendingPostDao() { return getPendingPostStore(); }

    StickersRepository getStickersRepository();
    default StickersRepository stickersRepository() { return getStickersRepository(); }

    /**
     * The same ConversationStateHolder type is a constructor input to ConversationListStoreFactory
     * and OutboxFactory.
     */
    ConversationStateHolder getConversationStateHolder();

    /**
     * OutboxFactory supplies this through AppModule.provideConversationManager, using the same
     * seven dependencies ConversationListStoreFactory passes to a ConversationListStore.
     */
    ConversationListContract getConversationListContract();

    /**
     * No alias; ConversationListStoreFactory and OutboxFactory also take this type.
     */
    ThreadLiveViewModel getThreadLiveViewModel();

    PushNotificationHandler getPushNotificationHandler();
    default PushNotificationHandler pushNotificationHandler() { return getPushNotificationHandler(); }

    InAppNotificationController getInAppNotificationController();

    /**
     * getFriendsRefresher reads this handler on each call to build its refresher.
     */
    NotificationHandler getNotificationHandler();
    default NotificationHandler pushNotificationRepository() { return getNotificationHandler(); }
    /**
     * pushNotificationRepository and notificationCenter both return the NotificationHandler.
     */
    default NotificationHandler notificationCenter() { return getNotificationHandler(); }

    /** The post uploader's state (PendingPostCreator). */
    default app.composer2.Uploader getUploader() { return app.composer2.Uploader.INSTANCE; }
}
