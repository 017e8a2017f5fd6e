/*
 * Builds the per-sheet dependency graph. A builder collects eighteen objects, rejects nulls as
 * they arrive and refuses to build until every one is set, then passes them to the component
 * implementation. The implementation wraps each object in a fixed-value provider and chains them
 * into three lazily created, cached providers: a thread presenter, the dialog actions picked for
 * the request, and a dialog items store. None of the three values is created until the store is
 * first requested through the map that getRegistry returns. After that, the same store, actions
 * and presenter are reused for the component's lifetime.
 */
package app.screen;

import app.dialog.ConfirmationViewModel;
import app.dialog.DialogItemsStoreFactory;
import app.dialog.FriendSheetRequest;
import app.mapping.AuthApi;
import app.mapping.ContainerApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.ProvisioningApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import providers.ResourceProvider;
import app.thread.presenter.ThreadPresenterProvider;
import app.viewmodel.MapViewModelFactory;

import analytics2.AnalyticsPreferences;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import javax.inject.Provider;

import thread.data.ThreadDao;

public abstract class DaggerScreenComponent {

    /**
     * Each call returns a new, empty builder, so a builder is never shared between components.
     */
    public static ScreenComponent.ScreenComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Holds one field per dependency. Every field stays null until its setter runs, and build() is
     * the only place that checks that all of them are set.
     */
    private static final class ComponentBuilder implements ScreenComponent.ScreenComponentBuilder {

        /**
         * Field names follow the setter names, not the types they hold. For example,
         * resourceProvider holds a ThreadApi and dialogProvider holds the ResourceProvider.
         */
        private FriendSheetRequest type;
        private FriendshipApi userRepository;
        private ThreadApi resourceProvider;
        private SurveyApi routeData;
        private ThreadDao networkClient;
        private EventBus sessionStore;
        private NotificationHandler notificationsRepository;
        private ResourceProvider dialogProvider;
        private AnalyticsPreferences cacheProvider;
        private ProfileLiveModel configStore;
        private ProfileAnalytics storage;
        private PickerAnalytics logger;
        private AuthApi billingRepository;
        private PersonApi settingsStore;
        private ProvisioningApi navigationState;
        private PostAnalytics analytics;
        private ContainerApi dataSource;
        private AppRouter router;

        @Override
        public ComponentBuilder withType(FriendSheetRequest type) {
            // checkNotNull throws a NullPointerException immediately on a null argument, and every
            // setter below does the same. A null is therefore caught at the setter instead of
            // surfacing later as a missing requirement in build(). Returning this lets the setters
            // be chained in any order.
            this.type = Preconditions.checkNotNull(type);
            return this;
        }

        @Override
        public ComponentBuilder withUserRepository(FriendshipApi userRepository) {
            this.userRepository = Preconditions.checkNotNull(userRepository);
            return this;
        }

        @Override
        public ComponentBuilder withResourceProvider(ThreadApi resourceProvider) {
            this.resourceProvider = Preconditions.checkNotNull(resourceProvider);
            return this;
        }

        @Override
        public ComponentBuilder withRouteData(SurveyApi routeData) {
            this.routeData = Preconditions.checkNotNull(routeData);
            return this;
        }

        @Override
        public ComponentBuilder withNetworkClient(ThreadDao networkClient) {
            this.networkClient = Preconditions.checkNotNull(networkClient);
            return this;
        }

        @Override
        public ComponentBuilder withSessionStore(EventBus sessionStore) {
            this.sessionStore = Preconditions.checkNotNull(sessionStore);
            return this;
        }

        @Override
        public ComponentBuilder withStorage(ProfileAnalytics storage) {
            this.storage = Preconditions.checkNotNull(storage);
            return this;
        }

        @Override
        public ComponentBuilder withSettingsStore(PersonApi settingsStore) {
            this.settingsStore = Preconditions.checkNotNull(settingsStore);
            return this;
        }

        @Override
        public ComponentBuilder withConfigStore(ProfileLiveModel configStore) {
            this.configStore = Preconditions.checkNotNull(configStore);
            return this;
        }

        @Override
        public ComponentBuilder withDialogProvider(ResourceProvider dialogProvider) {
            this.dialogProvider = Preconditions.checkNotNull(dialogProvider);
            return this;
        }

        @Override
        public ComponentBuilder withNotificationsRepository(NotificationHandler notificationsRepository) {
            this.notificationsRepository = Preconditions.checkNotNull(notificationsRepository);
            return this;
        }

        @Override
        public ComponentBuilder withBillingRepository(AuthApi billingRepository) {
            this.billingRepository = Preconditions.checkNotNull(billingRepository);
            return this;
        }

        @Override
        public ComponentBuilder withNavigationState(ProvisioningApi navigationState) {
            this.navigationState = Preconditions.checkNotNull(navigationState);
            return this;
        }

        @Override
        public ComponentBuilder withAnalytics(PostAnalytics analytics) {
            this.analytics = Preconditions.checkNotNull(analytics);
            return this;
        }

        @Override
        public ComponentBuilder withLogger(PickerAnalytics logger) {
            this.logger = Preconditions.checkNotNull(logger);
            return this;
        }

        @Override
        public ComponentBuilder withDataSource(ContainerApi dataSource) {
            this.dataSource = Preconditions.checkNotNull(dataSource);
            return this;
        }

        @Override
        public ScreenComponent build() {
            // Each check throws an IllegalStateException naming the class if its setter was never
            // called. Because the setters already refuse nulls, a null here can only mean a
            // missing call. All eighteen are checked, including cacheProvider and router, whose
            // setters are declared after build().
            Preconditions.checkBuilderRequirement(type, FriendSheetRequest.class);
            Preconditions.checkBuilderRequirement(userRepository, FriendshipApi.class);
            Preconditions.checkBuilderRequirement(resourceProvider, ThreadApi.class);
            Preconditions.checkBuilderRequirement(routeData, SurveyApi.class);
            Preconditions.checkBuilderRequirement(networkClient, ThreadDao.class);
            Preconditions.checkBuilderRequirement(sessionStore, EventBus.class);
            Preconditions.checkBuilderRequirement(notificationsRepository, NotificationHandler.class);
            Preconditions.checkBuilderRequirement(dialogProvider, ResourceProvider.class);
            Preconditions.checkBuilderRequirement(configStore, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(storage, ProfileAnalytics.class);
            Preconditions.checkBuilderRequirement(logger, PickerAnalytics.class);
            Preconditions.checkBuilderRequirement(billingRepository, AuthApi.class);
            Preconditions.checkBuilderRequirement(settingsStore, PersonApi.class);
            Preconditions.checkBuilderRequirement(navigationState, ProvisioningApi.class);
            Preconditions.checkBuilderRequirement(dataSource, ContainerApi.class);
            Preconditions.checkBuilderRequirement(analytics, PostAnalytics.class);
            Preconditions.checkBuilderRequirement(cacheProvider, AnalyticsPreferences.class);
            Preconditions.checkBuilderRequirement(router, AppRouter.class);
            // Arguments are passed by position in the constructor's parameter order, which differs
            // from the field declaration order. Any change here must follow ScreenComponentImpl's
            // parameter list.
            return new ScreenComponentImpl(
                    type,
                    userRepository,
                    resourceProvider,
                    routeData,
                    networkClient,
                    sessionStore,
                    notificationsRepository,
                    dialogProvider,
                    configStore,
                    storage,
                    logger,
                    billingRepository,
                    settingsStore,
                    navigationState,
                    dataSource,
                    analytics,
                    cacheProvider,
                    router
            );
        }

        @Override
        public ComponentBuilder withCacheProvider(AnalyticsPreferences cacheProvider) {
            this.cacheProvider = Preconditions.checkNotNull(cacheProvider);
            return this;
        }

        @Override
        public ComponentBuilder withRouter(AppRouter router) {
            this.router = Preconditions.checkNotNull(router);
            return this;
        }
    }

    /**
     * One instance is created per build() call and owns the provider graph. Every provider field
     * is assigned exactly once, in initialize(), which runs from the constructor.
     */
    private static final class ScreenComponentImpl implements ScreenComponent {

        private final ScreenComponentImpl screenComponentImpl;

        /**
         * These fields use the raw Provider type, so values get their real types only where they
         * are read, as PresenterProvider.get() does with casts. A provider wired to the wrong slot
         * therefore fails with ClassCastException on get(), not at compile time.
         */
        private Provider typeProvider;
        private Provider userRepositoryProvider;
        private Provider resourceProviderProvider;
        private Provider networkClientProvider;
        private Provider sessionStoreProvider;
        private Provider storageProvider;
        private Provider settingsStoreProvider;
        private Provider configStoreProvider;
        private Provider billingRepositoryProvider;
        private Provider loggerProvider;
        private Provider dataSourceProvider;
        private Provider analyticsProvider;
        private Provider cacheProviderProvider;
        private Provider navigationStateProvider;
        private Provider routeDataProvider;
        private Provider dialogProviderProvider;
        private Provider routerProvider;

        /**
         * These hold derived values. threadPresenterProvider, presenterProvider and
         * dialogItemsStoreProvider cache their results, and dialogItemsStoreFactory is the
         * uncached factory that dialogItemsStoreProvider wraps.
         */
        private Provider threadPresenterProvider;
        private Provider notificationsRepositoryProvider;
        private Provider presenterProvider;
        private Provider dialogItemsStoreFactory;
        private Provider dialogItemsStoreProvider;

        private ScreenComponentImpl(
                FriendSheetRequest type,
                FriendshipApi userRepository,
                ThreadApi resourceProvider,
                SurveyApi routeData,
                ThreadDao networkClient,
                EventBus sessionStore,
                NotificationHandler notificationsRepository,
                ResourceProvider dialogProvider,
                ProfileLiveModel configStore,
                ProfileAnalytics storage,
                PickerAnalytics logger,
                AuthApi billingRepository,
                PersonApi settingsStore,
                ProvisioningApi navigationState,
                ContainerApi dataSource,
                PostAnalytics analytics,
                AnalyticsPreferences cacheProvider,
                AppRouter router
        ) {
            this.screenComponentImpl = this;
            // initialize() runs inside the constructor, so the whole provider graph is wired
            // before build() returns. Only wiring happens here; none of the cached values is
            // created yet.
            initialize(
                    type,
                    userRepository,
                    resourceProvider,
                    routeData,
                    networkClient,
                    sessionStore,
                    notificationsRepository,
                    dialogProvider,
                    configStore,
                    storage,
                    logger,
                    billingRepository,
                    settingsStore,
                    navigationState,
                    dataSource,
                    analytics,
                    cacheProvider,
                    router
            );
        }

        private void initialize(
                FriendSheetRequest type,
                FriendshipApi userRepository,
                ThreadApi resourceProvider,
                SurveyApi routeData,
                ThreadDao networkClient,
                EventBus sessionStore,
                NotificationHandler notificationsRepository,
                ResourceProvider dialogProvider,
                ProfileLiveModel configStore,
                ProfileAnalytics storage,
                PickerAnalytics logger,
                AuthApi billingRepository,
                PersonApi settingsStore,
                ProvisioningApi navigationState,
                ContainerApi dataSource,
                PostAnalytics analytics,
                AnalyticsPreferences cacheProvider,
                AppRouter router
        ) {
            // InstanceFactory wraps each supplied object in a provider that returns that same
            // object on every get(). This lets plain values be passed where the factories below
            // expect providers.
            this.typeProvider = InstanceFactory.create(type);
            this.resourceProviderProvider = InstanceFactory.create(resourceProvider);
            this.networkClientProvider = InstanceFactory.create(networkClient);
            this.sessionStoreProvider = InstanceFactory.create(sessionStore);
            this.configStoreProvider = InstanceFactory.create(configStore);
            this.storageProvider = InstanceFactory.create(storage);
            this.billingRepositoryProvider = InstanceFactory.create(billingRepository);
            this.settingsStoreProvider = InstanceFactory.create(settingsStore);
            this.userRepositoryProvider = InstanceFactory.create(userRepository);
            this.navigationStateProvider = InstanceFactory.create(navigationState);
            this.loggerProvider = InstanceFactory.create(logger);
            this.dataSourceProvider = InstanceFactory.create(dataSource);
            this.analyticsProvider = InstanceFactory.create(analytics);
            this.routerProvider = InstanceFactory.create(router);
            this.dialogProviderProvider = InstanceFactory.create(dialogProvider);
            this.cacheProviderProvider = InstanceFactory.create(cacheProvider);
            this.routeDataProvider = InstanceFactory.create(routeData);

            // DoubleCheck makes the presenter lazy and cached: the first get() runs the
            // ThreadPresenterProvider factory once, and every later get() on this component
            // returns that instance. The sixteen providers passed in must already be assigned,
            // which is why all fixed-value providers are set above; a field read before assignment
            // would pass null. routeDataProvider is cast to Factory, and the cast holds because
            // InstanceFactory implements Factory.
            this.threadPresenterProvider = DoubleCheck.provider(
                    ThreadPresenterProvider.create(
                            resourceProviderProvider,
                            networkClientProvider,
                            sessionStoreProvider,
                            configStoreProvider,
                            storageProvider,
                            billingRepositoryProvider,
                            settingsStoreProvider,
                            userRepositoryProvider,
                            navigationStateProvider,
                            loggerProvider,
                            dataSourceProvider,
                            analyticsProvider,
                            routerProvider,
                            dialogProviderProvider,
                            cacheProviderProvider ,
                            (Factory) routeDataProvider
                    )
            );

            // Only the presenter chain uses the notification handler, so its provider is created
            // here. It must be assigned before the next statement reads it.
            this.notificationsRepositoryProvider = InstanceFactory.create(notificationsRepository);
            // The cached thread presenter goes into the dialog-repository slot, where
            // PresenterProvider casts it to ConfirmationDialogRepository. dialogProviderProvider,
            // which holds the ResourceProvider, fills the last slot. With DoubleCheck, the request
            // type is turned into dialog actions once per component, and later gets return the
            // same ActionHandler.
            this.presenterProvider = DoubleCheck.provider(
                    PresenterProvider.create(
                            typeProvider,
                            threadPresenterProvider,
                            notificationsRepositoryProvider,
                            dialogProviderProvider
                    )
            );

            // The store factory receives the cached presenter provider rather than the bare
            // PresenterProvider, so anything it reads from it is this component's single
            // ActionHandler. The next line caches the store the same way, so lookups for
            // ConfirmationViewModel share one store.
            this.dialogItemsStoreFactory = DialogItemsStoreFactory.create(presenterProvider);
            this.dialogItemsStoreProvider = DoubleCheck.provider(dialogItemsStoreFactory);
        }

        /**
         * Builds a new MapViewModelFactory on each call, but the map value is the same cached
         * store provider. Two registries from one component therefore hand out the same store,
         * while a component from another create() call has its own.
         */
        @Override
        public MapViewModelFactory getRegistry() {
            return new MapViewModelFactory(createStoreMap());
        }

        private Map createStoreMap() {
            // ImmutableMap.of with one pair gives a single-entry map keyed by
            // ConfirmationViewModel.class, so any other view-model class has no entry. Supporting
            // another view model means adding another class/provider pair here.
            return ImmutableMap.of(ConfirmationViewModel.class, dialogItemsStoreProvider);
        }
    }
}
