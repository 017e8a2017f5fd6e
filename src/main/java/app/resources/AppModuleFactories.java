package app.resources;

import android.app.Application;
import android.content.Context;

import analytics2.AnalyticsTracker;
import app.clipboard.ClipboardProvider;
import app.experiment.ExperimentGate;
import app.mapping.CredentialsProvider;
import app.mapping.MessengerApi;
import app.mapping.PersonApi;
import app.messenger.conversation.ConversationListContract;
import app.profile.ProfileLiveModel;
import app.profile.ProfileRepository;
import app.profile.sync.ThreadLiveViewModel;
import app.thread.sync.DeepLinkStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import device.DeviceInfo;
import events.EventBus;
import feed.state.ImageResizer;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import preferences.Preferences;
import state.FeedStateHolder;
import state.NavigationStateStore;
import stomp.StompApi;
import telvirix.hello.AppModule;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.messenger.conversation.ConversationStateHolder;

/*
 * The factories AppComponents names for the bindings of telvirix.hello.AppModule, one per provide
 * method, in the generated shape: create(module, providers...), get(), static provideX(module, ...).
 */

final class ApplicationProvider_ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    private ApplicationProvider_ProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    static ApplicationProvider_ProvideApplicationFactory create(AppModule module) {
        return new ApplicationProvider_ProvideApplicationFactory(module);
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    static Application provideApplication(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideApplication());
    }
}

final class RequestInterceptorFactory implements Factory<CredentialsProvider> {
    private final AppModule module;
    private final Provider profileLiveModelProvider;

    private RequestInterceptorFactory(AppModule module, Provider profileLiveModelProvider) {
        this.module = module;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    static RequestInterceptorFactory create(AppModule module, Provider profileLiveModelProvider) {
        return new RequestInterceptorFactory(module, profileLiveModelProvider);
    }

    @Override
    public CredentialsProvider get() {
        return provideRequestInterceptor(module, (ProfileLiveModel) profileLiveModelProvider.get());
    }

    static CredentialsProvider provideRequestInterceptor(AppModule module, ProfileLiveModel profileLiveModel) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileLiveModel(profileLiveModel));
    }
}

final class BaseUrlFactory implements Factory<DeviceInfo> {
    private final AppModule module;

    private BaseUrlFactory(AppModule module) {
        this.module = module;
    }

    static BaseUrlFactory create(AppModule module) {
        return new BaseUrlFactory(module);
    }

    @Override
    public DeviceInfo get() {
        return provideBaseUrl(module);
    }

    static DeviceInfo provideBaseUrl(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeviceInfo());
    }
}

final class AppInfoFactory implements Factory<EventBus> {
    private final AppModule module;

    private AppInfoFactory(AppModule module) {
        this.module = module;
    }

    static AppInfoFactory create(AppModule module) {
        return new AppInfoFactory(module);
    }

    @Override
    public EventBus get() {
        return provideAppInfo(module);
    }

    static EventBus provideAppInfo(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideEventBus());
    }
}

final class StartupTaskFactory implements Factory<NavigationStateStore> {
    private final AppModule module;

    private StartupTaskFactory(AppModule module) {
        this.module = module;
    }

    static StartupTaskFactory create(AppModule module) {
        return new StartupTaskFactory(module);
    }

    @Override
    public NavigationStateStore get() {
        return provideStartupTask(module);
    }

    static NavigationStateStore provideStartupTask(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideConversationRepository());
    }
}

final class ImageLoaderFactory implements Factory<ClipboardProvider> {
    private final AppModule module;

    private ImageLoaderFactory(AppModule module) {
        this.module = module;
    }

    static ImageLoaderFactory create(AppModule module) {
        return new ImageLoaderFactory(module);
    }

    @Override
    public ClipboardProvider get() {
        return provideImageLoader(module);
    }

    static ClipboardProvider provideImageLoader(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideImageLoader());
    }
}

final class SessionStoreFactory implements Factory<ImageResizer> {
    private final AppModule module;

    private SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    static SessionStoreFactory create(AppModule module) {
        return new SessionStoreFactory(module);
    }

    @Override
    public ImageResizer get() {
        return provideSessionStore(module);
    }

    static ImageResizer provideSessionStore(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideStompRepository());
    }
}

final class AppConfigFactory implements Factory<DeepLinkStore> {
    private final AppModule module;

    private AppConfigFactory(AppModule module) {
        this.module = module;
    }

    static AppConfigFactory create(AppModule module) {
        return new AppConfigFactory(module);
    }

    @Override
    public DeepLinkStore get() {
        return provideAppConfig(module);
    }

    static DeepLinkStore provideAppConfig(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkStore());
    }
}

final class SessionCallbacksFactory implements Factory<FeedStateHolder> {
    private final AppModule module;

    private SessionCallbacksFactory(AppModule module) {
        this.module = module;
    }

    static SessionCallbacksFactory create(AppModule module) {
        return new SessionCallbacksFactory(module);
    }

    @Override
    public FeedStateHolder get() {
        return provideSessionCallbacks(module);
    }

    static FeedStateHolder provideSessionCallbacks(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMessengerRepository());
    }
}

final class NotificationHelperFactory implements Factory<ExperimentGate> {
    private final AppModule module;
    private final Provider analyticsProvider;
    private final Provider preferencesProvider;

    private NotificationHelperFactory(AppModule module, Provider analyticsProvider, Provider preferencesProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
        this.preferencesProvider = preferencesProvider;
    }

    static NotificationHelperFactory create(AppModule module, Provider analyticsProvider, Provider preferencesProvider) {
        return new NotificationHelperFactory(module, analyticsProvider, preferencesProvider);
    }

    @Override
    public ExperimentGate get() {
        return provideNotificationHelper(module, (AnalyticsTracker) analyticsProvider.get(), (Preferences) preferencesProvider.get());
    }

    static ExperimentGate provideNotificationHelper(AppModule module, AnalyticsTracker analytics, Preferences preferences) {
        return Preconditions.checkNotNullFromProvides(module.provideAnalytics(analytics, preferences));
    }
}

final class AppScopeFactory implements Factory<CoroutineScope> {
    private final AppModule module;

    private AppScopeFactory(AppModule module) {
        this.module = module;
    }

    static AppScopeFactory create(AppModule module) {
        return new AppScopeFactory(module);
    }

    @Override
    public CoroutineScope get() {
        return provideAppScope(module);
    }

    static CoroutineScope provideAppScope(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideCoroutineScope());
    }
}

final class ContextProviderRouterFactory implements Factory<AppRouter> {
    private final AppModule module;

    private ContextProviderRouterFactory(AppModule module) {
        this.module = module;
    }

    static ContextProviderRouterFactory create(AppModule module) {
        return new ContextProviderRouterFactory(module);
    }

    @Override
    public AppRouter get() {
        return provideAppRouter(module);
    }

    static AppRouter provideAppRouter(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAppRouter());
    }
}

final class RemoteTrackerFactory implements Factory<ProfileRepository> {
    private final AppModule module;
    private final Provider personApiProvider;
    private final Provider profileLiveModelProvider;

    private RemoteTrackerFactory(AppModule module, Provider personApiProvider, Provider profileLiveModelProvider) {
        this.module = module;
        this.personApiProvider = personApiProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    static RemoteTrackerFactory create(AppModule module, Provider personApiProvider, Provider profileLiveModelProvider) {
        return new RemoteTrackerFactory(module, personApiProvider, profileLiveModelProvider);
    }

    @Override
    public ProfileRepository get() {
        return provideRemoteTracker(module, (PersonApi) personApiProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get());
    }

    static ProfileRepository provideRemoteTracker(AppModule module, PersonApi personApi, ProfileLiveModel profileLiveModel) {
        return Preconditions.checkNotNullFromProvides(module.providePersonManager(personApi, profileLiveModel));
    }
}

final class OutboxFactory implements Factory<ConversationListContract> {
    private final AppModule module;
    private final Provider messengerApiProvider;
    private final Provider conversationStateHolderProvider;
    private final Provider threadLiveViewModelProvider;
    private final Provider profileLiveModelProvider;
    private final Provider stompApiProvider;
    private final Provider eventBusProvider;
    private final Provider scopeProvider;

    private OutboxFactory(AppModule module, Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        this.module = module;
        this.messengerApiProvider = messengerApiProvider;
        this.conversationStateHolderProvider = conversationStateHolderProvider;
        this.threadLiveViewModelProvider = threadLiveViewModelProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.stompApiProvider = stompApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.scopeProvider = scopeProvider;
    }

    static OutboxFactory create(AppModule module, Provider messengerApiProvider, Provider conversationStateHolderProvider, Provider threadLiveViewModelProvider, Provider profileLiveModelProvider, Provider stompApiProvider, Provider eventBusProvider, Provider scopeProvider) {
        return new OutboxFactory(module, messengerApiProvider, conversationStateHolderProvider, threadLiveViewModelProvider, profileLiveModelProvider, stompApiProvider, eventBusProvider, scopeProvider);
    }

    @Override
    public ConversationListContract get() {
        return provideOutbox(module, (MessengerApi) messengerApiProvider.get(), (ConversationStateHolder) conversationStateHolderProvider.get(), (ThreadLiveViewModel) threadLiveViewModelProvider.get(), (ProfileLiveModel) profileLiveModelProvider.get(), (StompApi) stompApiProvider.get(), (EventBus) eventBusProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    static ConversationListContract provideOutbox(AppModule module, MessengerApi messengerApi, ConversationStateHolder conversationStateHolder, ThreadLiveViewModel threadLiveViewModel, ProfileLiveModel profileLiveModel, StompApi stompApi, EventBus eventBus, CoroutineScope scope) {
        return Preconditions.checkNotNullFromProvides(module.provideConversationManager(messengerApi, conversationStateHolder, threadLiveViewModel, profileLiveModel, stompApi, eventBus, scope));
    }
}

final class SessionConfigFactory implements Factory<Context> {
    private final AppModule module;

    private SessionConfigFactory(AppModule module) {
        this.module = module;
    }

    static SessionConfigFactory create(AppModule module) {
        return new SessionConfigFactory(module);
    }

    @Override
    public Context get() {
        return provideSessionConfig(module);
    }

    static Context provideSessionConfig(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
