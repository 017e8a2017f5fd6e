package app.resources;

import android.app.Application;

import analytics2.AccountAnalytics;
import analytics2.AccountAnalyticsFactory;
import analytics2.Analytics;
import analytics2.AnalyticsBackendFactory;
import analytics2.AnalyticsClientFactory;
import analytics2.AnalyticsFactory;
import analytics2.AnalyticsSettings;
import analytics2.AnalyticsSettingsFactory;
import analytics2.CallAnalytics;
import analytics2.CallAnalyticsFactory;
import analytics2.ChatAnalytics;
import analytics2.ChatAnalyticsFactory;
import analytics2.FeedAnalytics;
import analytics2.FeedAnalyticsFactory;
import analytics2.InviteAnalytics;
import analytics2.InviteAnalyticsFactory;
import analytics2.MediaAnalytics;
import analytics2.MediaAnalyticsFactory;
import analytics2.MessageAnalytics;
import analytics2.MessageAnalyticsFactory;
import analytics2.NotificationAnalytics;
import analytics2.NotificationAnalyticsFactory;
import analytics2.OnboardingAnalytics;
import analytics2.OnboardingAnalyticsFactory;
import analytics2.ProfileAnalytics;
import analytics2.ProfileAnalyticsFactory;
import analytics2.ProfileSettingsAnalytics;
import analytics2.ReactionAnalytics;
import analytics2.ReactionAnalyticsFactory;
import analytics2.SearchAnalytics;
import analytics2.SearchAnalyticsFactory;
import analytics2.SettingsAnalytics;
import analytics2.SettingsAnalyticsFactory;
import analytics2.ThreadAnalyticsFactory;

import api.ApiClient;
import api.ApiClientFactory;
import app.mapping.AuthApi;
import api.CallsApi;
import api.ChatsApi;
import api.ContactsApi;
import api.DevicesApi;
import api.EventsApi;
import api.GroupsApi;
import api.InvitesApi;
import api.MediaApi;
import api.MessagesApi;
import api.NotificationsApi;
import api.OutboxApi;
import api.ProfileApi;
import api.ReactionsApi;
import api.SearchApi;
import api.SettingsApi;
import api.StickersApi;
import api.UploadApi;
import api.UsersApi;

import app.di.ApiModule;
import app.di.AuthApiFactory;
import app.di.CallsApiFactory;
import app.di.ChatsApiFactory;
import app.di.ContactsApiFactory;
import app.di.ContentReportApiFactory;
import app.di.DevicesApiFactory;
import app.di.EventsApiFactory;
import app.di.GroupsApiFactory;
import app.di.GsonFactory;
import app.di.HttpClientFactory;
import app.di.InvitesApiFactory;
import app.di.MediaApiFactory;
import app.di.MessagesApiFactory;
import app.di.NetworkModule;
import app.di.NotificationsApiFactory;
import app.di.OutboxApiFactory;
import app.di.ProfileApiFactory;
import app.di.ReactionsApiFactory;
import app.di.ReportClientFactory;
import app.di.ReportServiceFactory;
import app.di.ResponseHandlerFactory;
import app.di.RetrofitFactory;
import app.di.SearchApiFactory;
import app.di.SettingsApiFactory;
import app.di.StickersApiFactory;
import app.di.UploadApiFactory;
import app.di.UploadRetrofitFactory;
import app.di.UsersApiFactory;

import appinfo.AppInfo;

import cache.JsonCache;
import cache.JsonCacheFactory;

import chat.ChatInteractor;
import chat.ChatInteractorFactory;
import chat.ChatManager;
import chat.ChatManagerFactory;
import chat.ChatNotifierFactory;
import chat.ChatRepository;
import chat.ChatRepositoryFactory;

import com.google.gson.Gson;

import config.AppConfig;

import contacts.ContactsRepository;
import contacts.ContactsRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import device.DeviceInfo;
import device.DeviceInfoFactory;

import feed.FeedRepository;
import feed.FeedRepositoryFactory;

import files.FileHelperFactory;

import telvirix.hello.AppModule;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.messenger.conversation.ActiveConversationHolder;
import telvirix.hello.ui.messenger.conversation.ActiveConversationHolderFactory;

import images.ImageLoader;

import javax.inject.Provider;

import moderation.ModerationRepository;
import moderation.ModerationRepositoryFactory;
import moderation.ReportRepository;
import moderation.ReportRepositoryFactory;

import notifications.NotificationHelper;

import outbox.Outbox;
import outbox.OutboxImplFactory;

import prefs.AppPreferences;
import prefs.AppPreferencesFactory;
import prefs.DevicePreferences;
import prefs.DevicePreferencesFactory;
import prefs.UserPreferences;
import prefs.UserPreferencesFactory;

import providers.ProviderWrapper;

import reporting.ReportService;

import scope.AppScope;

import session.SessionConfig;
import session.SessionManager;
import session.SessionManagerFactory;
import session.SessionStore;

import settings.SettingsRepository;
import settings.SettingsRepositoryFactory;

import tracking.RemoteTracker;
import tracking.Tracker;
import tracking.TrackerFactory;

/**
 * Entry point for the application graph. The implementation class is private, so builder().build()
 * is the only way to get a CoreComponent.
 */
public abstract class AppComponents {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only appModule has a setter. dataModule and uiModule can never be supplied from outside, so
   * build() always fills them with default instances.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule dataModule;

    private ApiModule uiModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException, at the call that passed it, rather
      // than later in build().
      this.appModule = (AppModule) Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException if appModule was never set. Each call returns a new component
     * whose scoped objects are not shared with any other component. Calling build() twice on one
     * builder reuses the same NetworkModule and ApiModule instances, because the null checks only
     * fill them the first time.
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
   * Holds one Provider per binding. Providers wrapped in DoubleCheck.provider create their object
   * on the first get() and return that same object for the life of this component. Unwrapped
   * providers reach their factory again on every get().
   */
  private static final class AppComponentImpl implements CoreComponent {
    private final AppComponentImpl self = this;

    private final AppModule appContext;

    /**
     * Every field is a raw Provider, so the compiler cannot check factory argument order or getter
     * casts. A swapped argument still compiles and only fails at run time, as a ClassCastException
     * or as the wrong object being injected.
     */
    private Provider applicationProvider;

    private Provider analyticsSettingsProvider;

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

    /**
     * appContext is kept because several getters call static provide methods with it directly
     * instead of going through a provider.
     */
    private AppComponentImpl(AppModule appContextParam, NetworkModule dataModuleParam,
        ApiModule uiModuleParam) {
      this.appContext = appContextParam;
      initialize(appContextParam, dataModuleParam, uiModuleParam);
    }

    /**
     * Factories capture Provider references at create() time, not values. Every field passed as an
     * argument must therefore be assigned on an earlier line. Moving a line above one of its
     * dependencies hands a null Provider to the factory, which then fails on the first get(). No
     * object is built here; everything is created lazily on first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appContextParam, final NetworkModule dataModuleParam,
        final ApiModule uiModuleParam) {
      this.applicationProvider = ApplicationProvider_ProvideApplicationFactory.create(appContextParam);
      // One scoped settings instance is shared by the analytics client, the backend, Analytics,
      // AccountAnalytics and SessionManager.
      this.analyticsSettingsProvider = DoubleCheck.provider(AnalyticsSettingsFactory.create(applicationProvider));
      this.rawAnalyticsClientProvider = AnalyticsClientFactory.create(applicationProvider, analyticsSettingsProvider);
      // Only this scoped wrapper is passed on, so all dependents share one client. The raw
      // provider is not read again after this line.
      this.analyticsClientProvider = DoubleCheck.provider(rawAnalyticsClientProvider);
      this.rawAnalyticsBackendProvider = AnalyticsBackendFactory.create(applicationProvider, analyticsSettingsProvider);
      this.analyticsBackendProvider = DoubleCheck.provider(rawAnalyticsBackendProvider);
      // Analytics is built from the scoped client and backend, so it uses the same instances as
      // anything else that holds them.
      this.rawAnalyticsProvider = AnalyticsFactory.create(analyticsClientProvider, analyticsBackendProvider, analyticsSettingsProvider);
      this.analyticsProvider = DoubleCheck.provider(rawAnalyticsProvider);
      this.trackerProvider = DoubleCheck.provider(TrackerFactory.create(analyticsProvider));
      // The interceptor depends on the tracker, and the tracker depends on Analytics. The whole
      // analytics chain must therefore be wired before any networking provider.
      this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptorFactory.create(appContextParam, trackerProvider));
      this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(appContextParam));
      this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(dataModuleParam));
      // Not scoped. getAppInfo() does not use this provider; it calls
      // AppInfoFactory.provideAppInfo directly.
      this.appInfoProvider = AppInfoFactory.create(appContextParam);
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(dataModuleParam, provideGsonProvider, appInfoProvider));
      // Most API services below share this one scoped Retrofit instance.
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(dataModuleParam, applicationProvider, requestInterceptorProvider, baseUrlProvider, httpClientProvider));
      // Not scoped, so each get() from an API factory reaches ResponseHandlerFactory again.
      this.responseHandlerProvider = ResponseHandlerFactory.create(dataModuleParam);
      this.authApiProvider = DoubleCheck.provider(AuthApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.settingsApiProvider = DoubleCheck.provider(SettingsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.profileApiProvider = DoubleCheck.provider(ProfileApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.eventsApiProvider = DoubleCheck.provider(EventsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.usersApiProvider = DoubleCheck.provider(UsersApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.chatsApiProvider = DoubleCheck.provider(ChatsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      // A second Retrofit, built without applicationProvider. Only uploadApi and mediaApi use it;
      // the other services use retrofitProvider.
      this.uploadRetrofitProvider = DoubleCheck.provider(UploadRetrofitFactory.create(dataModuleParam, requestInterceptorProvider, baseUrlProvider, httpClientProvider));
      this.uploadApiProvider = DoubleCheck.provider(UploadApiFactory.create(uiModuleParam, uploadRetrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.notificationsApiProvider = DoubleCheck.provider(NotificationsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.contactsApiProvider = DoubleCheck.provider(ContactsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.invitesApiProvider = DoubleCheck.provider(InvitesApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.searchApiProvider = DoubleCheck.provider(SearchApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.reactionsApiProvider = DoubleCheck.provider(ReactionsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.messagesApiProvider = DoubleCheck.provider(MessagesApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.stickersApiProvider = DoubleCheck.provider(StickersApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.groupsApiProvider = DoubleCheck.provider(GroupsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.callsApiProvider = DoubleCheck.provider(CallsApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.devicesApiProvider = DoubleCheck.provider(DevicesApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      // Unlike the API factories around it, this one comes from dataModule and is not scoped.
      this.contentReportApiProvider = ContentReportApiFactory.create(dataModuleParam);
      this.reportClientProvider = DoubleCheck.provider(ReportClientFactory.create(uiModuleParam, retrofitProvider, contentReportApiProvider, requestInterceptorProvider));
      this.reportServiceProvider = DoubleCheck.provider(ReportServiceFactory.create(uiModuleParam, reportClientProvider, provideGsonProvider));
      this.mediaApiProvider = DoubleCheck.provider(MediaApiFactory.create(uiModuleParam, uploadRetrofitProvider, provideGsonProvider, responseHandlerProvider));
      // Nineteen raw providers are passed here. The order must match ApiClientFactory.create
      // exactly, because a mix-up still compiles.
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(authApiProvider, settingsApiProvider, profileApiProvider, eventsApiProvider, usersApiProvider, chatsApiProvider, uploadApiProvider, notificationsApiProvider, contactsApiProvider, invitesApiProvider, searchApiProvider, reactionsApiProvider, messagesApiProvider, stickersApiProvider, groupsApiProvider, callsApiProvider, devicesApiProvider, reportServiceProvider, mediaApiProvider));
      this.accountAnalyticsProvider = DoubleCheck.provider(AccountAnalyticsFactory.create(analyticsProvider, analyticsSettingsProvider));
      this.onboardingAnalyticsProvider = DoubleCheck.provider(OnboardingAnalyticsFactory.create(analyticsProvider));
      this.searchAnalyticsProvider = DoubleCheck.provider(SearchAnalyticsFactory.create(analyticsProvider));
      this.chatAnalyticsProvider = DoubleCheck.provider(ChatAnalyticsFactory.create(analyticsProvider));
      this.profileAnalyticsProvider = DoubleCheck.provider(ThreadAnalyticsFactory.create(analyticsProvider));
      this.notificationAnalyticsProvider = DoubleCheck.provider(NotificationAnalyticsFactory.create(analyticsProvider));
      this.inviteAnalyticsProvider = DoubleCheck.provider(InviteAnalyticsFactory.create(analyticsProvider));
      this.settingsAnalyticsProvider = DoubleCheck.provider(SettingsAnalyticsFactory.create(analyticsProvider));
      this.messageAnalyticsProvider = DoubleCheck.provider(MessageAnalyticsFactory.create(analyticsProvider));
      this.callAnalyticsProvider = DoubleCheck.provider(CallAnalyticsFactory.create(analyticsProvider));
      this.reactionAnalyticsProvider = DoubleCheck.provider(ReactionAnalyticsFactory.create(analyticsProvider));
      this.feedAnalyticsProvider = DoubleCheck.provider(FeedAnalyticsFactory.create(analyticsProvider));
      this.mediaAnalyticsProvider = DoubleCheck.provider(MediaAnalyticsFactory.create(analyticsProvider));
      this.rawStartupTaskProvider = StartupTaskFactory.create(appContextParam);
      // Goes through ProviderWrapper instead of DoubleCheck. getStartupTaskProvider() hands out
      // this provider itself rather than a value.
      this.startupTaskProvider = ProviderWrapper.wrap(rawStartupTaskProvider);
      this.userPreferencesProvider = DoubleCheck.provider(UserPreferencesFactory.create(applicationProvider));
      this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(applicationProvider));
      this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(applicationProvider));
      this.devicePreferencesProvider = DoubleCheck.provider(DevicePreferencesFactory.create(applicationProvider));
      this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderFactory.create(appContextParam));
      this.sessionStoreProvider = DoubleCheck.provider(SessionStoreFactory.create(appContextParam));
      // Neither of these is scoped. SessionManager receives the providers themselves, not their
      // values.
      this.appConfigProvider = AppConfigFactory.create(appContextParam);
      this.sessionCallbacksProvider = SessionCallbacksFactory.create(appContextParam);
      this.sessionManagerProvider = DoubleCheck.provider(SessionManagerFactory.create(appConfigProvider, applicationProvider, trackerProvider, sessionCallbacksProvider, analyticsProvider, analyticsSettingsProvider));
      this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(settingsApiProvider, settingsAnalyticsProvider, sessionManagerProvider));
      this.fileHelperProvider = DoubleCheck.provider(FileHelperFactory.create(applicationProvider));
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(appContextParam, analyticsProvider, fileHelperProvider));
      // Has no dependencies. Being scoped, the same holder is shared by both outbox objects,
      // ChatInteractor and getActiveConversationHolder().
      this.activeConversationHolderProvider = DoubleCheck.provider(ActiveConversationHolderFactory.create());
      this.outboxApiProvider = DoubleCheck.provider(OutboxApiFactory.create(uiModuleParam, retrofitProvider, provideGsonProvider, responseHandlerProvider));
      this.moderationRepositoryProvider = DoubleCheck.provider(ModerationRepositoryFactory.create(usersApiProvider, reportServiceProvider, trackerProvider));
      // Not scoped. getAppScope() bypasses this provider and calls AppScopeFactory.provideAppScope
      // directly.
      this.appScopeProvider = AppScopeFactory.create(appContextParam);
      // ChatRepository receives this instance. It is a separate scoped object from outboxProvider,
      // even though both are built from the same dependencies.
      this.outboxImplProvider = DoubleCheck.provider(OutboxImplFactory.create(outboxApiProvider, activeConversationHolderProvider, moderationRepositoryProvider, trackerProvider, reportServiceProvider, appInfoProvider, appScopeProvider));
      // Must come after outboxImplProvider and apiClientProvider, which it captures.
      this.chatRepositoryProvider = DoubleCheck.provider(ChatRepositoryFactory.create(chatsApiProvider, messagesApiProvider, apiClientProvider, outboxImplProvider, messageAnalyticsProvider));
      this.contactsRepositoryProvider = DoubleCheck.provider(ContactsRepositoryFactory.create(contactsApiProvider));
      this.chatInteractorProvider = DoubleCheck.provider(ChatInteractorFactory.create(activeConversationHolderProvider, chatRepositoryProvider, messagesApiProvider, contactsRepositoryProvider, chatAnalyticsProvider));
      this.chatNotifierProvider = DoubleCheck.provider(ChatNotifierFactory.create(applicationProvider, appScopeProvider));
      this.appRouterProvider = ContextProviderRouterFactory.create(appContextParam);
      // This sits at the end of a chain: ChatManager needs ChatInteractor, ChatInteractor needs
      // ChatRepository, and ChatRepository needs the outbox and moderation. It therefore has to be
      // wired after all of them.
      this.chatManagerProvider = DoubleCheck.provider(ChatManagerFactory.create(chatInteractorProvider, chatNotifierProvider, userPreferencesProvider, appScopeProvider, applicationProvider, trackerProvider, messagesApiProvider, chatsApiProvider, usersApiProvider, appInfoProvider, callAnalyticsProvider, appRouterProvider));
      this.profileSettingsAnalyticsProvider = DoubleCheck.provider(ProfileAnalyticsFactory.create(appScopeProvider, accountAnalyticsProvider, userPreferencesProvider, trackerProvider));
      this.remoteTrackerProvider = DoubleCheck.provider(RemoteTrackerFactory.create(appContextParam, eventsApiProvider, trackerProvider));
      // Built by OutboxFactory, which also takes appContextParam. getOutbox() returns this
      // instance, not the one held by ChatRepository.
      this.outboxProvider = DoubleCheck.provider(OutboxFactory.create(appContextParam, outboxApiProvider, activeConversationHolderProvider, moderationRepositoryProvider, trackerProvider, reportServiceProvider, appInfoProvider, appScopeProvider));
      this.reportRepositoryProvider = DoubleCheck.provider(ReportRepositoryFactory.create(reportClientProvider, trackerProvider, userPreferencesProvider));
      this.jsonCacheProvider = DoubleCheck.provider(JsonCacheFactory.create(applicationProvider, provideGsonProvider));
      this.feedRepositoryProvider = DoubleCheck.provider(FeedRepositoryFactory.create(usersApiProvider, feedAnalyticsProvider));
    }

    @Override
    public Gson getGson() {
      // The cast is needed because the fields are raw Provider. Scoped providers return the same
      // instance on every call.
      return (Gson) provideGsonProvider.get();
    }

    @Override
    public ActiveConversationHolder getActiveConversationHolder() {
      return (ActiveConversationHolder) activeConversationHolderProvider.get();
    }

    @Override
    public ChatRepository getChatRepository() {
      return (ChatRepository) chatRepositoryProvider.get();
    }

    @Override
    public DevicesApi getDevicesApi() {
      return (DevicesApi) devicesApiProvider.get();
    }

    @Override
    public CallAnalytics getCallAnalytics() {
      return (CallAnalytics) callAnalyticsProvider.get();
    }

    @Override
    public ContactsRepository getContactsRepository() {
      return (ContactsRepository) contactsRepositoryProvider.get();
    }

    @Override
    public ChatManager getChatManager() {
      return (ChatManager) chatManagerProvider.get();
    }

    @Override
    public MediaApi getMediaApi() {
      return (MediaApi) mediaApiProvider.get();
    }

    @Override
    public ModerationRepository getModerationRepository() {
      return (ModerationRepository) moderationRepositoryProvider.get();
    }

    @Override
    public ApiClient getApiClient() {
      return (ApiClient) apiClientProvider.get();
    }

    @Override
    public SessionStore getSessionStore() {
      return (SessionStore) sessionStoreProvider.get();
    }

    @Override
    public Tracker getTracker() {
      return (Tracker) trackerProvider.get();
    }

    @Override
    public NotificationsApi getNotificationsApi() {
      return (NotificationsApi) notificationsApiProvider.get();
    }

    @Override
    public NotificationAnalytics getNotificationAnalytics() {
      return (NotificationAnalytics) notificationAnalyticsProvider.get();
    }

    @Override
    public JsonCache getJsonCache() {
      return (JsonCache) jsonCacheProvider.get();
    }

    @Override
    public FeedRepository getFeedRepository() {
      return (FeedRepository) feedRepositoryProvider.get();
    }

    @Override
    public GroupsApi getGroupsApi() {
      return (GroupsApi) groupsApiProvider.get();
    }

    @Override
    public UserPreferences getUserPreferences() {
      return (UserPreferences) userPreferencesProvider.get();
    }

    @Override
    public SearchApi getSearchApi() {
      return (SearchApi) searchApiProvider.get();
    }

    @Override
    public AppPreferences getAppPreferences() {
      return (AppPreferences) appPreferencesProvider.get();
    }

    @Override
    public AppConfig getAppConfig() {
      // Bypasses appConfigProvider and calls the static provide method on every call. Whether
      // repeated calls return the same object depends on that method.
      return AppConfigFactory.provideAppConfig(appContext);
    }

    @Override
    public CallsApi getCallsApi() {
      return (CallsApi) callsApiProvider.get();
    }

    @Override
    public RemoteTracker getRemoteTracker() {
      return (RemoteTracker) remoteTrackerProvider.get();
    }

    @Override
    public MessagesApi getMessagesApi() {
      return (MessagesApi) messagesApiProvider.get();
    }

    @Override
    public Provider getStartupTaskProvider() {
      // Returns the provider itself, so the caller decides when and how often get() runs.
      return startupTaskProvider;
    }

    @Override
    public AppRouter getAppRouter() {
      // Bypasses appRouterProvider and calls the static method on every call.
      return ContextProviderRouterFactory.provideAppRouter(appContext);
    }

    @Override
    public Application getApplication() {
      // Bypasses applicationProvider.
      return ApplicationProvider_ProvideApplicationFactory.provideApplication(appContext);
    }

    @Override
    public ContactsApi getContactsApi() {
      return (ContactsApi) contactsApiProvider.get();
    }

    @Override
    public AppInfo getAppInfo() {
      return AppInfoFactory.provideAppInfo(appContext);
    }

    @Override
    public AnalyticsSettings getAnalyticsSettings() {
      return (AnalyticsSettings) analyticsSettingsProvider.get();
    }

    @Override
    public Outbox getOutbox() {
      // Returns the OutboxFactory instance, not outboxImplProvider's.
      return (Outbox) outboxProvider.get();
    }

    @Override
    public ChatAnalytics getChatAnalytics() {
      return (ChatAnalytics) chatAnalyticsProvider.get();
    }

    @Override
    public AccountAnalytics getAccountAnalytics() {
      return (AccountAnalytics) accountAnalyticsProvider.get();
    }

    @Override
    public ImageLoader getImageLoader() {
      return (ImageLoader) imageLoaderProvider.get();
    }

    @Override
    public SessionConfig getSessionConfig() {
      // No provider field exists for SessionConfig. This getter is the only source, and it calls
      // the static method each time.
      return SessionConfigFactory.provideSessionConfig(appContext);
    }

    @Override
    public UsersApi getUsersApi() {
      return (UsersApi) usersApiProvider.get();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
      return (DeviceInfo) deviceInfoProvider.get();
    }

    @Override
    public InvitesApi getInvitesApi() {
      return (InvitesApi) invitesApiProvider.get();
    }

    @Override
    public ReportService getReportService() {
      return (ReportService) reportServiceProvider.get();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
      return (NotificationHelper) notificationHelperProvider.get();
    }

    @Override
    public SettingsApi getSettingsApi() {
      return (SettingsApi) settingsApiProvider.get();
    }

    @Override
    public SettingsAnalytics getSettingsAnalytics() {
      return (SettingsAnalytics) settingsAnalyticsProvider.get();
    }

    @Override
    public SessionManager getSessionManager() {
      return (SessionManager) sessionManagerProvider.get();
    }

    @Override
    public DevicePreferences getDevicePreferences() {
      return (DevicePreferences) devicePreferencesProvider.get();
    }

    @Override
    public OutboxApi getOutboxApi() {
      return (OutboxApi) outboxApiProvider.get();
    }

    @Override
    public SearchAnalytics getSearchAnalytics() {
      return (SearchAnalytics) searchAnalyticsProvider.get();
    }

    @Override
    public ReactionAnalytics getReactionAnalytics() {
      return (ReactionAnalytics) reactionAnalyticsProvider.get();
    }

    @Override
    public ProfileSettingsAnalytics getProfileSettingsAnalytics() {
      return (ProfileSettingsAnalytics) profileSettingsAnalyticsProvider.get();
    }

    @Override
    public ChatInteractor getChatInteractor() {
      return (ChatInteractor) chatInteractorProvider.get();
    }

    @Override
    public AppScope getAppScope() {
      // Calls the static method each time rather than appScopeProvider.get().
      return AppScopeFactory.provideAppScope(appContext);
    }

    @Override
    public MessageAnalytics getMessageAnalytics() {
      return (MessageAnalytics) messageAnalyticsProvider.get();
    }

    @Override
    public ProfileAnalytics getProfileAnalytics() {
      return (ProfileAnalytics) profileAnalyticsProvider.get();
    }

    @Override
    public InviteAnalytics getInviteAnalytics() {
      return (InviteAnalytics) inviteAnalyticsProvider.get();
    }

    @Override
    public ReportRepository getReportRepository() {
      return (ReportRepository) reportRepositoryProvider.get();
    }

    @Override
    public UploadApi getUploadApi() {
      return (UploadApi) uploadApiProvider.get();
    }

    @Override
    public OnboardingAnalytics getOnboardingAnalytics() {
      return (OnboardingAnalytics) onboardingAnalyticsProvider.get();
    }

    @Override
    public EventsApi getEventsApi() {
      return (EventsApi) eventsApiProvider.get();
    }

    @Override
    public ChatsApi getChatsApi() {
      return (ChatsApi) chatsApiProvider.get();
    }

    @Override
    public MediaAnalytics getMediaAnalytics() {
      return (MediaAnalytics) mediaAnalyticsProvider.get();
    }

    @Override
    public Analytics getAnalytics() {
      return (Analytics) analyticsProvider.get();
    }

    @Override
    public SettingsRepository getSettingsRepository() {
      return (SettingsRepository) settingsRepositoryProvider.get();
    }

    @Override
    public StickersApi getStickersApi() {
      return (StickersApi) stickersApiProvider.get();
    }

    @Override
    public FeedAnalytics getFeedAnalytics() {
      return (FeedAnalytics) feedAnalyticsProvider.get();
    }

    @Override
    public ProfileApi getProfileApi() {
      return (ProfileApi) profileApiProvider.get();
    }

    @Override
    public ReactionsApi getReactionsApi() {
      return (ReactionsApi) reactionsApiProvider.get();
    }

    @Override
    public AuthApi getAuthApi() {
      return (AuthApi) authApiProvider.get();
    }
  }
}
