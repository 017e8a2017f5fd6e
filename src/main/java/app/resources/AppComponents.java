/*
 * Assembles the application object graph. The Builder requires an AppModule, supplies default
 * NetworkModule and ApiModule instances, and hands all three to AppComponentImpl. Its constructor
 * runs initialize once, which turns module factory methods into a web of Provider fields. Most of
 * those fields are wrapped in Dagger's DoubleCheck, so each object is created on its first get and
 * then reused. The CoreComponent getters read those fields and cast the raw results, so an object
 * is built on demand and shared wherever the same field is used.
 */
package app.resources;

import android.app.Application;

import analytics2.SessionAnalytics;
import analytics2.SessionAnalyticsFactory;
import analytics2.AnalyticsTracker;
import analytics2.AnalyticsBackendFactory;
import analytics2.FirebaseBackendFactory;
import analytics2.CompositeAnalyticsFactory;
import analytics2.AnalyticsPreferences;
import analytics2.AnalyticsPreferencesFactory;
import analytics2.PickerAnalytics;
import analytics2.PickerAnalyticsFactory;
import analytics2.ActivityAnalytics;
import analytics2.ActivityAnalyticsFactory;
import analytics2.FeedAnalytics;
import analytics2.FeedAnalyticsFactory;
import analytics2.PostAnalytics;
import analytics2.PostAnalyticsFactory;
import analytics2.MediaAnalytics;
import analytics2.MediaAnalyticsFactory;
import analytics2.ChatAnalytics;
import analytics2.MessengerTrackerProvider;
import analytics2.NotificationAnalytics;
import analytics2.NotificationAnalyticsFactory;
import analytics2.OnboardingAnalytics;
import analytics2.OnboardingAnalyticsProvider;
import analytics2.ProfileAnalytics;
import analytics2.ProfileAnalyticsFactory;
import analytics2.ProfileLiveAnalytics;
import analytics2.ReactionAnalytics;
import analytics2.ReactionAnalyticsFactory;
import analytics2.BrowserAnalytics;
import analytics2.BrowserAnalyticsFactory;
import analytics2.SettingsAnalytics;
import analytics2.SettingsAnalyticsFactory;
import analytics2.ThreadAnalyticsFactory;

import app.mapping.InviteProvider;
import app.di.InviteProviderFactory;
import app.mapping.AuthApi;
import app.mapping.AnalyticsApi;
import app.mapping.PostApi;
import app.mapping.ContentApi;
import app.mapping.ProvisioningApi;
import app.mapping.PersonApi;
import app.mapping.ReportApi;
import app.mapping.InvitationApi;
import app.mapping.UploadApi;
import app.mapping.ContainerApi;
import app.mapping.NotificationApi;
import app.mapping.MessengerApi;
import app.mapping.FriendshipApi;
import app.mapping.ReactionApi;
import app.mapping.PersonSuggestApi;
import app.mapping.SurveyApi;
import app.mapping.CommentApi;
import app.mapping.SupportApi;
import app.mapping.ThreadApi;

import app.di.ApiModule;
import app.di.AuthApiFactory;
import app.di.AnalyticsApiFactory;
import app.di.ServiceProviderM;
import app.di.ContentApiFactory;
import app.di.ProvideWssHostFactory;
import app.di.ServiceProviderN;
import app.di.ServiceProviderK;
import app.di.ContentReportApiFactory;
import app.di.ProvideGsonFactory;
import app.di.ProvideSessionFactory;
import app.di.InvitationApiFactory;
import app.di.ServiceProviderU;
import app.di.ContainerApiFactory;
import app.di.NetworkModule;
import app.di.NotificationApiFactory;
import app.di.MessengerApiFactory;
import app.di.FriendshipApiFactory;
import app.di.ServiceProviderO;
import app.di.ServiceProviderQ;
import app.di.RequestProviderP;
import app.di.ProvideApiHostFactory;
import app.di.ProvideHttpClientFactory;
import app.di.ServiceProviderL;
import app.di.ServiceProviderS;
import app.di.CommentApiFactory;
import app.di.ServiceProviderR;
import app.di.ProvideWebSocketClientFactory;
import app.di.ServiceProviderT;

import events.EventBus;

import app.feed.PendingPostStore;

import app.notification.InAppNotificationController;
import app.notification.ConversationPresenterFactory;
import app.notification.NotificationHandler;
import app.notification.MainPresenterFactory;
import app.notification.ApplicationModuleFactory;
import app.notification.PushNotificationHandler;
import app.notification.MessengerPresenterFactory;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import app.mapping.ActivityApi;
import app.mapping.UserStoreApi;

import app.thread.sync.DeepLinkStore;

import app.sticker.StickersRepository;
import app.sticker.StickerProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import providers.ResourceProvider;
import app.di.ResourceProviderFactory;

import app.thread2.ThreadRepository;

import files.FileHelperFactory;

import telvirix.hello.AppModule;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder_Factory;

import app.clipboard.ClipboardProvider;

import javax.inject.Provider;

import app.profile.sync.ThreadLiveViewModel;
import app.profile.sync.ProfileSyncManager;

import app.experiment.ExperimentGate;

import app.messenger.conversation.ConversationListContract;

import app.network2.NetworkMonitor;
import prefs.AppPreferencesFactory;
import app.provider2.PhoneContactRepository;
import prefs.DevicePreferencesFactory;
import foreground.ForegroundStateProvider;
import app.di.ForegroundStateProviderFactory;

import dagger.internal.SingleCheck;

import stomp.RealtimeClient;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import session.LogoutRepository;
import session.LogoutRepositoryFactory;
import feed.state.ImageResizer;

import settings.SettingsRepository;
import settings.SettingsRepositoryFactory;

import app.profile.ProfileRepository;
import app.profile.ProfileLiveModel;
import app.profile.ProfileLiveModelProvider;

/**
 * Entry point holding only the static builder method and the two nested classes; it is abstract
 * and never instantiated itself.
 */
public abstract class AppComponents {
  /**
   * Returns a fresh Builder on each call, so graphs built from separate builders keep separate
   * cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build; only appModule can be set from outside, and the other
   * two are created inside build.
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * No method of this Builder assigns this field before build, so build always supplies a new
     * NetworkModule.
     */
    private NetworkModule dataModule;

    /**
     * Likewise never set from outside, so build always creates a new ApiModule.
     */
    private ApiModule uiModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module fails
     * here rather than inside a later factory call; calling this twice keeps the last module
     * passed.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when appModule was never set. Each call
     * constructs a new AppComponentImpl with its own cached instances, so calling build twice
     * yields two independent graphs.
     */
    public CoreComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (dataModule == null) {
        this.dataModule = new NetworkModule();
      }
      if (uiModule == null) {
        this.uiModule = new ApiModule();
      }
      return new AppComponentImpl(appModule, dataModule, uiModule);
    }
  }

  /**
   * Holds one Provider field per binding and answers the CoreComponent getters from them. The
   * fields are raw Provider types, so each getter casts, and a binding of the wrong type surfaces
   * as ClassCastException at the getter call, not at construction.
   */
  private static final class AppComponentImpl implements CoreComponent {
    private final AppComponentImpl self = this;

    /**
     * Kept for the getters that call static provide methods directly with the module instead of
     * going through a Provider field.
     */
    private final AppModule appContext;

    private Provider applicationProvider;

    private Provider analyticsSettingsProvider;

    /**
     * Unwrapped factory kept beside its DoubleCheck wrapper below; only the wrapper is passed to
     * consumers, so every user shares one client. The same raw-then-wrapped pairing is used for
     * the backend and the composite tracker.
     */
    private Provider rawAnalyticsClientProvider;

    private Provider analyticsClientProvider;

    private Provider rawAnalyticsBackendProvider;

    private Provider analyticsBackendProvider;

    private Provider rawAnalyticsProvider;

    private Provider analyticsProvider;

    private Provider trackerProvider;

    private Provider requestInterceptorProvider;

    private Provider baseUrlProvider;

    private Provider provideGsonProvider;

    private Provider appInfoProvider;

    private Provider httpClientProvider;

    private Provider retrofitProvider;

    private Provider responseHandlerProvider;

    private Provider authApiProvider;

    private Provider settingsApiProvider;

    private Provider profileApiProvider;

    private Provider eventsApiProvider;

    private Provider usersApiProvider;

    private Provider chatsApiProvider;

    private Provider uploadRetrofitProvider;

    private Provider uploadApiProvider;

    private Provider notificationsApiProvider;

    private Provider contactsApiProvider;

    private Provider invitesApiProvider;

    private Provider searchApiProvider;

    private Provider reactionsApiProvider;

    private Provider messagesApiProvider;

    private Provider stickersApiProvider;

    private Provider groupsApiProvider;

    private Provider callsApiProvider;

    private Provider devicesApiProvider;

    private Provider contentReportApiProvider;

    private Provider reportClientProvider;

    private Provider reportServiceProvider;

    private Provider mediaApiProvider;

    private Provider apiClientProvider;

    private Provider accountAnalyticsProvider;

    private Provider onboardingAnalyticsProvider;

    private Provider searchAnalyticsProvider;

    private Provider chatAnalyticsProvider;

    private Provider profileAnalyticsProvider;

    private Provider notificationAnalyticsProvider;

    private Provider inviteAnalyticsProvider;

    private Provider settingsAnalyticsProvider;

    private Provider messageAnalyticsProvider;

    private Provider callAnalyticsProvider;

    private Provider reactionAnalyticsProvider;

    private Provider feedAnalyticsProvider;

    private Provider mediaAnalyticsProvider;

    /**
     * Unscoped factory; startupTaskProvider wraps it in SingleCheck, and that wrapper is what
     * getStartupTaskProvider exposes.
     */
    private Provider rawStartupTaskProvider;

    private Provider startupTaskProvider;

    private Provider userPreferencesProvider;

    private Provider appPreferencesProvider;

    private Provider deviceInfoProvider;

    private Provider devicePreferencesProvider;

    private Provider imageLoaderProvider;

    private Provider sessionStoreProvider;

    private Provider appConfigProvider;

    private Provider sessionCallbacksProvider;

    private Provider sessionManagerProvider;

    private Provider settingsRepositoryProvider;

    private Provider fileHelperProvider;

    private Provider notificationHelperProvider;

    private Provider activeConversationHolderProvider;

    private Provider outboxApiProvider;

    private Provider moderationRepositoryProvider;

    private Provider appScopeProvider;

    private Provider outboxImplProvider;

    private Provider chatRepositoryProvider;

    private Provider contactsRepositoryProvider;

    private Provider chatInteractorProvider;

    private Provider chatNotifierProvider;

    private Provider appRouterProvider;

    private Provider chatManagerProvider;

    private Provider profileSettingsAnalyticsProvider;

    private Provider remoteTrackerProvider;

    private Provider outboxProvider;

    private Provider reportRepositoryProvider;

    private Provider jsonCacheProvider;

    private Provider feedRepositoryProvider;

    private Provider userStoreApiProvider;

    private Provider activityApiProvider;

    /**
     * Stores the module for the direct getters, then wires every provider. Wrapping a factory in
     * DoubleCheck creates nothing by itself; objects appear on their first get.
     */
    private AppComponentImpl(AppModule appContextParam, NetworkModule dataModuleParam,
        ApiModule uiModuleParam) {
      this.appContext = appContextParam;
      initialize(appContextParam, dataModuleParam, uiModuleParam);
    }

    /**
     * Assignment order follows dependencies: every field passed to a create call is assigned on an
     * earlier line. Each factory captures the Provider object it is given, so a field that is
     * still null at that point would be captured as null. New bindings therefore go below
     * everything they consume.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appContextParam, final NetworkModule dataModuleParam,
        final ApiModule uiModuleParam) {
      // Not memoized, so each get goes back to the factory; later lines pass this Provider, not
      // the Application itself.
      this.applicationProvider = ApplicationProvider_ProvideApplicationFactory.create(appContextParam);
      // One AnalyticsPreferences instance is shared by both analytics clients, the composite
      // tracker, SessionAnalytics and the logout repository, and getAnalyticsPreferences returns
      // it too.
      this.analyticsSettingsProvider = DoubleCheck.provider(AnalyticsPreferencesFactory.create(applicationProvider));
      this.rawAnalyticsClientProvider = FirebaseBackendFactory.create(applicationProvider, analyticsSettingsProvider);
      this.analyticsClientProvider = DoubleCheck.provider(rawAnalyticsClientProvider);
      this.rawAnalyticsBackendProvider = AnalyticsBackendFactory.create(applicationProvider, analyticsSettingsProvider);
      this.analyticsBackendProvider = DoubleCheck.provider(rawAnalyticsBackendProvider);
      // Receives the memoized wrappers rather than the raw factories, so the composite holds the
      // single client and backend instances.
      this.rawAnalyticsProvider = CompositeAnalyticsFactory.create(analyticsClientProvider, analyticsBackendProvider, analyticsSettingsProvider);
      this.analyticsProvider = DoubleCheck.provider(rawAnalyticsProvider);
      // The most widely shared binding here. The request interceptor, logout repository,
      // moderation repository, both outboxes, chat manager, profile analytics and sync managers
      // all take it, and getProfileLiveModel returns it.
      this.trackerProvider = DoubleCheck.provider(ProfileLiveModelProvider.create(analyticsProvider));
      this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorFactory.create(appContextParam, trackerProvider));
      this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(appContextParam));
      this.provideGsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(dataModuleParam));
      // Unscoped, so every get asks the factory again; getEventBus bypasses it and calls
      // AppInfoFactory.provideAppInfo directly.
      this.appInfoProvider = AppInfoFactory.create(appContextParam);
      // Built from the Gson instance and app info; it feeds both the main client on the next line
      // and the upload client.
      this.httpClientProvider = DoubleCheck.provider(ProvideSessionFactory.create(dataModuleParam, provideGsonProvider, appInfoProvider));
      // The lambdas at the end of initialize cast this provider's value to OkHttpClient, so it
      // must yield one. Most API bindings below share it.
      this.retrofitProvider = DoubleCheck.provider(ProvideHttpClientFactory.create(dataModuleParam, applicationProvider, requestInterceptorProvider, baseUrlProvider, httpClientProvider));
      // Unscoped; the lambdas at the end of initialize cast its value to String, and most API
      // factories take it as their last argument.
      this.responseHandlerProvider = ProvideApiHostFactory.create(dataModuleParam);
      // The API bindings in this run share one pattern: the ApiModule, the shared client, Gson and
      // the string value, memoized so every getter and consumer receives one instance.
      this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.settingsApiProvider = DoubleCheck.provider(ServiceProviderS.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.profileApiProvider = DoubleCheck.provider(FriendshipApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.eventsApiProvider = DoubleCheck.provider(ServiceProviderK.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.usersApiProvider = DoubleCheck.provider(ServiceProviderT.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.chatsApiProvider = DoubleCheck.provider(ServiceProviderM.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      // A second client, built without applicationProvider from the interceptor, base URL and
      // shared http client. Only uploadApiProvider and mediaApiProvider use it, which keeps those
      // two off the main client.
      this.uploadRetrofitProvider = DoubleCheck.provider(ProvideWebSocketClientFactory.create(dataModuleParam, requestInterceptorProvider, baseUrlProvider, httpClientProvider));
      this.uploadApiProvider = DoubleCheck.provider(ServiceProviderR.create(uiModuleParam, uploadRetrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.notificationsApiProvider = DoubleCheck.provider(NotificationApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.contactsApiProvider = DoubleCheck.provider(ContentApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.invitesApiProvider = DoubleCheck.provider(InvitationApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.searchApiProvider = DoubleCheck.provider(ServiceProviderL.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.reactionsApiProvider = DoubleCheck.provider(ServiceProviderO.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.messagesApiProvider = DoubleCheck.provider(ContainerApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.stickersApiProvider = DoubleCheck.provider(CommentApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.groupsApiProvider = DoubleCheck.provider(ContentReportApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.callsApiProvider = DoubleCheck.provider(AnalyticsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.devicesApiProvider = DoubleCheck.provider(ServiceProviderN.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      // Unscoped value that reaches only reportClientProvider, which pairs it with the main client
      // and the interceptor.
      this.contentReportApiProvider = ProvideWssHostFactory.create(dataModuleParam);
      this.reportClientProvider = DoubleCheck.provider(ServiceProviderQ.create(uiModuleParam, retrofitProvider, contentReportApiProvider, requestInterceptorProvider));
      // Adds Gson on top of the report client. The result also goes to the invite aggregate, the
      // moderation repository and both outboxes, and getRealtimeClient returns it.
      this.reportServiceProvider = DoubleCheck.provider(RequestProviderP.create(uiModuleParam, reportClientProvider, provideGsonProvider));
      this.mediaApiProvider = DoubleCheck.provider(ServiceProviderU.create(uiModuleParam, uploadRetrofitProvider, provideGsonProvider, responseHandlerProvider));
      // Aggregates nineteen memoized providers. Because each is a DoubleCheck wrapper, the API
      // objects inside this aggregate are the same instances the individual getters return.
      this.apiClientProvider = DoubleCheck.provider(InviteProviderFactory.create(authApiProvider, settingsApiProvider, profileApiProvider, eventsApiProvider, usersApiProvider, chatsApiProvider, uploadApiProvider, notificationsApiProvider, contactsApiProvider, invitesApiProvider, searchApiProvider, reactionsApiProvider, messagesApiProvider, stickersApiProvider, groupsApiProvider, callsApiProvider, devicesApiProvider, reportServiceProvider, mediaApiProvider));
      // Of the analytics facades built here, only SessionAnalytics also takes the preferences; the
      // rest wrap analyticsProvider alone, each memoized separately.
      this.accountAnalyticsProvider = DoubleCheck.provider(SessionAnalyticsFactory.create(analyticsProvider, analyticsSettingsProvider));
      this.onboardingAnalyticsProvider = DoubleCheck.provider(OnboardingAnalyticsProvider.create(analyticsProvider));
      this.searchAnalyticsProvider = DoubleCheck.provider(BrowserAnalyticsFactory.create(analyticsProvider));
      this.chatAnalyticsProvider = DoubleCheck.provider(ActivityAnalyticsFactory.create(analyticsProvider));
      this.profileAnalyticsProvider = DoubleCheck.provider(ThreadAnalyticsFactory.create(analyticsProvider));
      this.notificationAnalyticsProvider = DoubleCheck.provider(NotificationAnalyticsFactory.create(analyticsProvider));
      this.inviteAnalyticsProvider = DoubleCheck.provider(PostAnalyticsFactory.create(analyticsProvider));
      this.settingsAnalyticsProvider = DoubleCheck.provider(SettingsAnalyticsFactory.create(analyticsProvider));
      this.messageAnalyticsProvider = DoubleCheck.provider(MessengerTrackerProvider.create(analyticsProvider));
      this.callAnalyticsProvider = DoubleCheck.provider(PickerAnalyticsFactory.create(analyticsProvider));
      this.reactionAnalyticsProvider = DoubleCheck.provider(ReactionAnalyticsFactory.create(analyticsProvider));
      this.feedAnalyticsProvider = DoubleCheck.provider(FeedAnalyticsFactory.create(analyticsProvider));
      this.mediaAnalyticsProvider = DoubleCheck.provider(MediaAnalyticsFactory.create(analyticsProvider));
      this.rawStartupTaskProvider = StartupTaskFactory.create(appContextParam);
      // SingleCheck caches without locking, so concurrent first calls may run the factory more
      // than once. The wrapper itself is exposed, so callers choose when the task is created.
      this.startupTaskProvider = SingleCheck.provider(rawStartupTaskProvider);
      // getForegroundStateProvider returns this instance; the chat manager, profile live analytics
      // and sync manager also take it.
      this.userPreferencesProvider = DoubleCheck.provider(ForegroundStateProviderFactory.create(applicationProvider));
      this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(applicationProvider));
      this.deviceInfoProvider = DoubleCheck.provider(ResourceProviderFactory.create(applicationProvider));
      this.devicePreferencesProvider = DoubleCheck.provider(DevicePreferencesFactory.create(applicationProvider));
      this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(appContextParam));
      // Built from the module, not from applicationProvider; getImageResizer returns this
      // instance.
      this.sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(appContextParam));
      // Unscoped and consumed only by the logout repository. getDeepLinkStore calls
      // AppConfigFactory.provideAppConfig directly, so it never sees a cached instance.
      this.appConfigProvider = AppConfigFactory.create(appContextParam);
      this.sessionCallbacksProvider = SessionCallbacksFactory.create(appContextParam);
      // Takes six providers, including the analytics settings. The settings repository on the next
      // line depends on this binding, so this assignment must stay above it.
      this.sessionManagerProvider = DoubleCheck.provider(LogoutRepositoryFactory.create(appConfigProvider, applicationProvider, trackerProvider, sessionCallbacksProvider, analyticsProvider, analyticsSettingsProvider));
      this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(settingsApiProvider, settingsAnalyticsProvider, sessionManagerProvider));
      this.fileHelperProvider = DoubleCheck.provider(FileHelperFactory.create(applicationProvider));
      // Depends on fileHelperProvider, assigned just above, and on analyticsProvider;
      // getExperimentGate returns this instance.
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(appContextParam, analyticsProvider, fileHelperProvider));
      // One ConversationStateHolder with no dependencies, shared by both outboxes and the chat
      // interactor and returned by getConversationStateHolder, so all of them hold the same
      // object.
      this.activeConversationHolderProvider = DoubleCheck.provider(ConversationStateHolder_Factory.create());
      // Built like the other API services; it feeds both outboxes, and getMessengerApi returns it.
      this.outboxApiProvider = DoubleCheck.provider(MessengerApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      // Uses the users API, report service and tracker; both outboxes take it, and
      // getThreadLiveViewModel returns it.
      this.moderationRepositoryProvider = DoubleCheck.provider(ThreadLiveViewModelFactory.create(usersApiProvider, reportServiceProvider, trackerProvider));
      // Unscoped, so each get calls the factory again; getApplicationScope calls
      // AppScopeFactory.provideAppScope directly instead of reading this field.
      this.appScopeProvider = AppScopeFactory.create(appContextParam);
      // This binding and outboxProvider come from different factories using the same seven
      // dependencies, the second also taking the module. Each has its own DoubleCheck, so they are
      // two separate instances: this one feeds the chat repository, and the other is only returned
      // by getConversationListContract.
      this.outboxImplProvider = DoubleCheck.provider(ConversationListStoreFactory.create(outboxApiProvider, activeConversationHolderProvider, moderationRepositoryProvider, trackerProvider, reportServiceProvider, appInfoProvider, appScopeProvider));
      // Needs outboxImplProvider, so it must follow it; getPushNotificationHandler returns this
      // instance, and the chat interactor takes it next.
      this.chatRepositoryProvider = DoubleCheck.provider(MessengerPresenterFactory.create(chatsApiProvider, messagesApiProvider, apiClientProvider, outboxImplProvider, messageAnalyticsProvider));
      this.contactsRepositoryProvider = DoubleCheck.provider(StickerProvider.create(contactsApiProvider));
      // Combines the shared conversation holder, chat repository, messages API, contacts
      // repository and chat analytics. getInAppNotificationController returns it, and the chat
      // manager takes it.
      this.chatInteractorProvider = DoubleCheck.provider(ConversationPresenterFactory.create(activeConversationHolderProvider, chatRepositoryProvider, messagesApiProvider, contactsRepositoryProvider, chatAnalyticsProvider));
      this.chatNotifierProvider = DoubleCheck.provider(ApplicationModuleFactory.create(applicationProvider, appScopeProvider));
      // Unscoped; the chat manager receives this Provider, while getAppRouter calls
      // provideAppRouter on the module directly.
      this.appRouterProvider = ContextProviderRouterFactory.create(appContextParam);
      // Takes twelve dependencies, all assigned above, which is why it sits near the end.
      // getNotificationHandler returns it.
      this.chatManagerProvider = DoubleCheck.provider(MainPresenterFactory.create(chatInteractorProvider, chatNotifierProvider, userPreferencesProvider, appScopeProvider, applicationProvider, trackerProvider, messagesApiProvider, chatsApiProvider, usersApiProvider, appInfoProvider, callAnalyticsProvider, appRouterProvider));
      this.profileSettingsAnalyticsProvider = DoubleCheck.provider(ProfileAnalyticsFactory.create(appScopeProvider, accountAnalyticsProvider, userPreferencesProvider, trackerProvider));
      // Uses the events API and the tracker; getProfileRepository returns it.
      this.remoteTrackerProvider = DoubleCheck.provider(RemoteTrackerFactory.create(appContextParam, eventsApiProvider, trackerProvider));
      this.outboxProvider = DoubleCheck.provider(OutboxFactory.create(appContextParam, outboxApiProvider, activeConversationHolderProvider, moderationRepositoryProvider, trackerProvider, reportServiceProvider, appInfoProvider, appScopeProvider));
      // Uses the report client directly rather than the report service built on top of it.
      this.reportRepositoryProvider = DoubleCheck.provider(ProfileSyncManagerFactory.create(reportClientProvider, trackerProvider, userPreferencesProvider));
      // Given the shared Gson instance and the application; getPendingPostStore returns it.
      this.jsonCacheProvider = DoubleCheck.provider(PendingPostStoreFactory.create(applicationProvider, provideGsonProvider));
      // Pairs the users API with feed analytics; getThreadRepository returns it.
      this.feedRepositoryProvider = DoubleCheck.provider(ThreadRepositoryFactory.create(usersApiProvider, feedAnalyticsProvider));
      // Two API wrappers the feature graphs take that the generated graph did not hold.
      this.userStoreApiProvider = DoubleCheck.provider(() -> uiModuleParam.provideUserStoreApi((OkHttpClient) retrofitProvider.get(), (Gson) provideGsonProvider.get(), (String) responseHandlerProvider.get()));
      // Built like the binding above from the same client, Gson and string value, but memoized
      // separately, so the two APIs are distinct objects.
      this.activityApiProvider = DoubleCheck.provider(() -> uiModuleParam.provideActivityApi((OkHttpClient) retrofitProvider.get(), (Gson) provideGsonProvider.get(), (String) responseHandlerProvider.get()));
    }

    /**
     * Each getter that reads a DoubleCheck field returns the same instance on every call, and its
     * first call creates that object together with any dependencies not yet built.
     */
    @Override
    public Gson getGson() {
      return (Gson) provideGsonProvider.get();
    }

    @Override
    public ConversationStateHolder getConversationStateHolder() {
      return (ConversationStateHolder) activeConversationHolderProvider.get();
    }

    @Override
    public PushNotificationHandler getPushNotificationHandler() {
      // Returns chatRepositoryProvider's instance, the same object the chat interactor holds.
      return (PushNotificationHandler) chatRepositoryProvider.get();
    }

    @Override
    public ProvisioningApi getProvisioningApi() {
      // Returns devicesApiProvider's instance, which is also inside the invite aggregate.
      return (ProvisioningApi) devicesApiProvider.get();
    }

    @Override
    public PickerAnalytics getPickerAnalytics() {
      return (PickerAnalytics) callAnalyticsProvider.get();
    }

    @Override
    public StickersRepository getStickersRepository() {
      return (StickersRepository) contactsRepositoryProvider.get();
    }

    @Override
    public NotificationHandler getNotificationHandler() {
      // The first call creates the chat manager and, through it, the interactor, notifier and the
      // rest of its dependencies.
      return (NotificationHandler) chatManagerProvider.get();
    }

    @Override
    public UploadApi getMediaApi() {
      // Returns the API built on the upload client, not the main one.
      return (UploadApi) mediaApiProvider.get();
    }

    @Override
    public ThreadLiveViewModel getThreadLiveViewModel() {
      return (ThreadLiveViewModel) moderationRepositoryProvider.get();
    }

    @Override
    public InviteProvider getInviteProvider() {
      // Returns the aggregate holding nineteen API bindings.
      return (InviteProvider) apiClientProvider.get();
    }

    @Override
    public ImageResizer getImageResizer() {
      // Returns the instance from sessionStoreProvider.
      return (ImageResizer) sessionStoreProvider.get();
    }

    @Override
    public ProfileLiveModel getProfileLiveModel() {
      // Returns the tracker shared across the graph.
      return (ProfileLiveModel) trackerProvider.get();
    }

    @Override
    public NotificationApi getNotificationApi() {
      return (NotificationApi) notificationsApiProvider.get();
    }

    @Override
    public NotificationAnalytics getNotificationAnalytics() {
      return (NotificationAnalytics) notificationAnalyticsProvider.get();
    }

    @Override
    public PendingPostStore getPendingPostStore() {
      return (PendingPostStore) jsonCacheProvider.get();
    }

    @Override
    public ThreadRepository getThreadRepository() {
      return (ThreadRepository) feedRepositoryProvider.get();
    }

    @Override
    public ReportApi getReportApi() {
      return (ReportApi) groupsApiProvider.get();
    }

    @Override
    public ForegroundStateProvider getForegroundStateProvider() {
      return (ForegroundStateProvider) userPreferencesProvider.get();
    }

    @Override
    public PersonSuggestApi getPersonSuggestApi() {
      return (PersonSuggestApi) searchApiProvider.get();
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
      // Returns appPreferencesProvider's instance.
      return (NetworkMonitor) appPreferencesProvider.get();
    }

    @Override
    public DeepLinkStore getDeepLinkStore() {
      // Calls the static method on the stored module on each invocation; nothing in this class
      // caches the result, unlike the appConfigProvider field.
      return AppConfigFactory.provideAppConfig(appContext);
    }

    @Override
    public AnalyticsApi getAnalyticsApi() {
      return (AnalyticsApi) callsApiProvider.get();
    }

    @Override
    public ProfileRepository getProfileRepository() {
      return (ProfileRepository) remoteTrackerProvider.get();
    }

    @Override
    public ContainerApi getContainerApi() {
      return (ContainerApi) messagesApiProvider.get();
    }

    @Override
    public Provider getStartupTaskProvider() {
      // Returns the SingleCheck wrapper, not a value; no task is created until the caller calls
      // get.
      return startupTaskProvider;
    }

    @Override
    public AppRouter getAppRouter() {
      // Direct static call, separate from the appRouterProvider field that the chat manager
      // receives.
      return ContextProviderRouterFactory.provideAppRouter(appContext);
    }

    @Override
    public Application getApplication() {
      // Calls the factory's static method with the stored module rather than reading
      // applicationProvider.
      return ApplicationProvider_ProvideApplicationFactory.provideApplication(appContext);
    }

    @Override
    public ContentApi getContentApi() {
      return (ContentApi) contactsApiProvider.get();
    }

    @Override
    public EventBus getEventBus() {
      // Returns AppInfoFactory.provideAppInfo's result directly, bypassing the unscoped
      // appInfoProvider.
      return AppInfoFactory.provideAppInfo(appContext);
    }

    @Override
    public AnalyticsPreferences getAnalyticsPreferences() {
      return (AnalyticsPreferences) analyticsSettingsProvider.get();
    }

    @Override
    public ConversationListContract getConversationListContract() {
      return (ConversationListContract) outboxProvider.get();
    }

    @Override
    public ActivityAnalytics getActivityAnalytics() {
      return (ActivityAnalytics) chatAnalyticsProvider.get();
    }

    @Override
    public SessionAnalytics getSessionAnalytics() {
      return (SessionAnalytics) accountAnalyticsProvider.get();
    }

    @Override
    public ClipboardProvider getClipboardProvider() {
      return (ClipboardProvider) imageLoaderProvider.get();
    }

    @Override
    public Context getContext() {
      // Calls SessionConfigFactory directly; no provider field holds this binding.
      return SessionConfigFactory.provideSessionConfig(appContext);
    }

    @Override
    public ThreadApi getThreadApi() {
      return (ThreadApi) usersApiProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
      return (ResourceProvider) deviceInfoProvider.get();
    }

    @Override
    public InvitationApi getInvitationApi() {
      return (InvitationApi) invitesApiProvider.get();
    }

    @Override
    public RealtimeClient getRealtimeClient() {
      // Returns the report service built over the report client.
      return (RealtimeClient) reportServiceProvider.get();
    }

    @Override
    public ExperimentGate getExperimentGate() {
      // Returns the notification helper instance.
      return (ExperimentGate) notificationHelperProvider.get();
    }

    @Override
    public SurveyApi getSurveyApi() {
      return (SurveyApi) settingsApiProvider.get();
    }

    @Override
    public SettingsAnalytics getSettingsAnalytics() {
      return (SettingsAnalytics) settingsAnalyticsProvider.get();
    }

    @Override
    public LogoutRepository getLogoutRepository() {
      return (LogoutRepository) sessionManagerProvider.get();
    }

    @Override
    public PhoneContactRepository getPhoneContactRepository() {
      // Returns devicePreferencesProvider's instance.
      return (PhoneContactRepository) devicePreferencesProvider.get();
    }

    @Override
    public MessengerApi getMessengerApi() {
      return (MessengerApi) outboxApiProvider.get();
    }

    @Override
    public BrowserAnalytics getBrowserAnalytics() {
      return (BrowserAnalytics) searchAnalyticsProvider.get();
    }

    @Override
    public ReactionAnalytics getReactionAnalytics() {
      return (ReactionAnalytics) reactionAnalyticsProvider.get();
    }

    @Override
    public ProfileLiveAnalytics getProfileLiveAnalytics() {
      return (ProfileLiveAnalytics) profileSettingsAnalyticsProvider.get();
    }

    @Override
    public InAppNotificationController getInAppNotificationController() {
      return (InAppNotificationController) chatInteractorProvider.get();
    }

    @Override
    public CoroutineScope getApplicationScope() {
      // Direct static call, not the appScopeProvider field that the chat components receive.
      return AppScopeFactory.provideAppScope(appContext);
    }

    @Override
    public ChatAnalytics getChatAnalytics() {
      return (ChatAnalytics) messageAnalyticsProvider.get();
    }

    @Override
    public ProfileAnalytics getProfileAnalytics() {
      return (ProfileAnalytics) profileAnalyticsProvider.get();
    }

    @Override
    public PostAnalytics getPostAnalytics() {
      return (PostAnalytics) inviteAnalyticsProvider.get();
    }

    @Override
    public ProfileSyncManager getProfileSyncManager() {
      // Returns the sync manager built from the report client.
      return (ProfileSyncManager) reportRepositoryProvider.get();
    }

    @Override
    public SupportApi getSupportApi() {
      // Returns uploadApiProvider's instance, which is built on the upload client.
      return (SupportApi) uploadApiProvider.get();
    }

    @Override
    public OnboardingAnalytics getOnboardingAnalytics() {
      return (OnboardingAnalytics) onboardingAnalyticsProvider.get();
    }

    @Override
    public PersonApi getPersonApi() {
      return (PersonApi) eventsApiProvider.get();
    }

    @Override
    public PostApi getPostApi() {
      return (PostApi) chatsApiProvider.get();
    }

    @Override
    public MediaAnalytics getMediaAnalytics() {
      return (MediaAnalytics) mediaAnalyticsProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
      // Returns the composite tracker that the analytics facades wrap.
      return (AnalyticsTracker) analyticsProvider.get();
    }

    @Override
    public SettingsRepository getSettingsRepository() {
      return (SettingsRepository) settingsRepositoryProvider.get();
    }

    @Override
    public CommentApi getCommentApi() {
      return (CommentApi) stickersApiProvider.get();
    }

    @Override
    public FeedAnalytics getFeedAnalytics() {
      return (FeedAnalytics) feedAnalyticsProvider.get();
    }

    @Override
    public FriendshipApi getFriendshipApi() {
      return (FriendshipApi) profileApiProvider.get();
    }

    @Override
    public ReactionApi getReactionApi() {
      return (ReactionApi) reactionsApiProvider.get();
    }

    @Override
    public AuthApi getAuthApi() {
      return (AuthApi) authApiProvider.get();
    }

    @Override
    public UserStoreApi getUserStoreApi() {
      // The first call runs the lambda from initialize, which builds the API from the shared
      // client, Gson and string value.
      return (UserStoreApi) userStoreApiProvider.get();
    }

    @Override
    public ActivityApi getActivityApi() {
      // Memoized apart from getUserStoreApi's binding, though both use the same three inputs.
      return (ActivityApi) activityApiProvider.get();
    }
  }
}
