/*
 * Supplies the AppComponent.Builder and the graph it builds. ComponentBuilder null-checks each
 * setter argument and keeps it in a field. Its build method verifies that all twenty-three values
 * are present before handing them to ComponentImpl. ComponentImpl wraps those objects in providers
 * and chains them into factories for thread, people and search objects, caching several of them
 * for the graph's lifetime with DoubleCheck. The presenter factories are then gathered into a
 * class-keyed map that backs each MapViewModelFactory returned by getMapFactory.
 */
package app.component2;

import android.app.Application;

import analytics2.MediaAnalytics;
import analytics2.NetworkConfig;
import analytics2.PickerAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import app.composer2.RequestInteractor;
import app.factories.CountryPresenterFactory;
import app.factories.DetailPresenterFactory;
import app.factories.FlowPresenterFactory;
import app.factories.ListPresenterFactory;
import app.factories.PeoplePickerViewModel;
import app.factories.PeoplePickerViewModel2;
import app.factories.PeoplePickerViewModel3;
import app.factories.PeopleViewModel;
import app.factories.RouterPresenterFactory;
import app.factories.SearchPresenterFactory;
import app.factories.SummaryPresenterFactory;
import app.factories.ThreadPrivacyViewModel;
import app.factories.ThreadSettingsViewModel;
import app.factories.ThreadViewModel;
import app.mapping.FriendshipApi;
import app.mapping.InvitationApi;
import app.mapping.PersonApi;
import app.mapping.ThreadApi;
import app.mapping.UserStoreApi;
import app.people.PeopleInteractor;
import app.people.PeopleService;
import app.people.PeopleStore;
import app.profile.ProfileLiveModel;
import app.provider2.CacheFactory;
import app.search.SearchModule;
import app.thread.ThreadCoordinator;
import app.thread.ThreadService;
import app.thread.ThreadStore;
import app.thread.sync.DeepLinkStore;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import providers.ResourceProvider;
import appstate.SessionState;

import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import javax.inject.Provider;

import media.MediaPresenterFactory;
import media.MediaViewModel;

import preferences.FeedPreferences;
import preferences.ThreadSettingsSource;

import thread.data.ThreadDao;

public abstract class Components {
    /**
     * Returns a new, empty builder on each call, so builders share no state.
     */
    public static AppComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Field names and the types they hold differ: schedulerHolder keeps the ThreadRepository,
     * featureFlags the ThreadApi, eventBusHolder the ThreadDao. The setter bodies and the argument
     * order in build are what tie each value to its place.
     */
    private static final class ComponentBuilder implements AppComponent.Builder {
        /**
         * Boxed so that a never-set id stays null and is caught by build.
         */
        private Long componentId;
        private ProfileLiveModel settingsStore;
        private ResourceProvider configStore;
        private AppRouter routerHolder;
        private Application applicationHolder;
        private ThreadApi featureFlags;
        private FriendshipApi sessionHolder;
        private InvitationApi httpCacheHolder;
        private ThreadDao eventBusHolder;
        private PersonApi navigatorHolder;
        private UserStoreApi crashReporterHolder;
        private RequestInteractor localeHolder;
        private SessionState userStoreHolder;
        private DeepLinkStore loggerHolder;
        private EventBus storageHolder;
        private PickerAnalytics syncHolder;
        private MediaAnalytics networkClientHolder;
        private NetworkConfig networkConfigHolder;
        private FeedPreferences databaseHolder;
        private ThreadSettingsSource imageLoaderHolder;
        private ProfileAnalytics appStateHolder;
        private ReactionAnalytics clockHolder;
        private ThreadRepository schedulerHolder;

        @Override
        public ComponentBuilder setNetworkConfig(NetworkConfig networkConfig) {
            // checkNotNull throws NullPointerException on a null argument, so a null dependency
            // fails at its setter rather than later inside the graph; every setter below follows
            // the same pattern.
            this.networkConfigHolder = (NetworkConfig) Preconditions.checkNotNull(networkConfig);
            return this;
        }

        @Override
        public ComponentBuilder setSyncModule(PersonApi personApi) {
            this.navigatorHolder = (PersonApi) Preconditions.checkNotNull(personApi);
            return this;
        }

        @Override
        public ComponentBuilder setUserStore(UserStoreApi userStoreApi) {
            this.crashReporterHolder = (UserStoreApi) Preconditions.checkNotNull(userStoreApi);
            return this;
        }

        @Override
        public ComponentBuilder setTracker(PickerAnalytics pickerAnalytics) {
            this.syncHolder = (PickerAnalytics) Preconditions.checkNotNull(pickerAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setFeatureFlags(ThreadRepository threadRepository) {
            // Held in schedulerHolder, which build passes last to ComponentImpl, where it arrives
            // as the featureFlags parameter and backs threadRepositoryProvider.
            this.schedulerHolder = (ThreadRepository) Preconditions.checkNotNull(threadRepository);
            return this;
        }

        @Override
        public ComponentBuilder setConfig(ProfileLiveModel profileLiveModel) {
            this.settingsStore = (ProfileLiveModel) Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public ComponentBuilder setPreferences(ThreadApi threadApi) {
            this.featureFlags = (ThreadApi) Preconditions.checkNotNull(threadApi);
            return this;
        }

        @Override
        public ComponentBuilder setAppState(ResourceProvider resourceProvider) {
            this.configStore = (ResourceProvider) Preconditions.checkNotNull(resourceProvider);
            return this;
        }

        @Override
        public ComponentBuilder setRouter(AppRouter router) {
            this.routerHolder = (AppRouter) Preconditions.checkNotNull(router);
            return this;
        }

        @Override
        public ComponentBuilder setClock(ReactionAnalytics reactionAnalytics) {
            this.clockHolder = (ReactionAnalytics) Preconditions.checkNotNull(reactionAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setApplication(Application application) {
            this.applicationHolder = (Application) Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public ComponentBuilder setSession(SessionState sessionState) {
            this.userStoreHolder = (SessionState) Preconditions.checkNotNull(sessionState);
            return this;
        }

        @Override
        public ComponentBuilder setDatabase(ThreadSettingsSource threadSettingsSource) {
            this.imageLoaderHolder = (ThreadSettingsSource) Preconditions.checkNotNull(threadSettingsSource);
            return this;
        }

        @Override
        public ComponentBuilder setScheduler(RequestInteractor requestInteractor) {
            this.localeHolder = (RequestInteractor) Preconditions.checkNotNull(requestInteractor);
            return this;
        }

        @Override
        public ComponentBuilder setLogger(DeepLinkStore deepLinkStore) {
            this.loggerHolder = (DeepLinkStore) Preconditions.checkNotNull(deepLinkStore);
            return this;
        }

        @Override
        public ComponentBuilder setStorage(EventBus eventBus) {
            this.storageHolder = (EventBus) Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public ComponentBuilder setEventBus(ThreadDao threadDao) {
            this.eventBusHolder = (ThreadDao) Preconditions.checkNotNull(threadDao);
            return this;
        }

        @Override
        public ComponentBuilder setSyncConfig(FeedPreferences feedPreferences) {
            this.databaseHolder = (FeedPreferences) Preconditions.checkNotNull(feedPreferences);
            return this;
        }

        @Override
        public ComponentBuilder setHttpCache(InvitationApi invitationApi) {
            this.httpCacheHolder = (InvitationApi) Preconditions.checkNotNull(invitationApi);
            return this;
        }

        @Override
        public ComponentBuilder setNavigator(FriendshipApi friendshipApi) {
            this.sessionHolder = (FriendshipApi) Preconditions.checkNotNull(friendshipApi);
            return this;
        }

        @Override
        public ComponentBuilder setImageLoader(ProfileAnalytics profileAnalytics) {
            this.appStateHolder = (ProfileAnalytics) Preconditions.checkNotNull(profileAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setNetworkClient(MediaAnalytics mediaAnalytics) {
            this.networkClientHolder = (MediaAnalytics) Preconditions.checkNotNull(mediaAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setComponentIdValue(long componentIdValue) {
            // The primitive is boxed before the check, so this check never fails; what build
            // enforces is only that this setter was called.
            this.componentId = (Long) Preconditions.checkNotNull(componentIdValue);
            return this;
        }

        @Override
        public AppComponent build() {
            // Each check throws IllegalStateException naming the class when its field is still
            // null. Fields are never cleared, so reusing a builder keeps earlier values.
            Preconditions.checkBuilderRequirement(this.componentId, Long.class);
            Preconditions.checkBuilderRequirement(this.settingsStore, ProfileLiveModel.class);
            Preconditions.checkBuilderRequirement(this.configStore, ResourceProvider.class);
            Preconditions.checkBuilderRequirement(this.routerHolder, AppRouter.class);
            Preconditions.checkBuilderRequirement(this.applicationHolder, Application.class);
            Preconditions.checkBuilderRequirement(this.featureFlags, ThreadApi.class);
            Preconditions.checkBuilderRequirement(this.sessionHolder, FriendshipApi.class);
            Preconditions.checkBuilderRequirement(this.httpCacheHolder, InvitationApi.class);
            Preconditions.checkBuilderRequirement(this.eventBusHolder, ThreadDao.class);
            Preconditions.checkBuilderRequirement(this.navigatorHolder, PersonApi.class);
            Preconditions.checkBuilderRequirement(this.crashReporterHolder, UserStoreApi.class);
            Preconditions.checkBuilderRequirement(this.localeHolder, RequestInteractor.class);
            Preconditions.checkBuilderRequirement(this.userStoreHolder, SessionState.class);
            Preconditions.checkBuilderRequirement(this.loggerHolder, DeepLinkStore.class);
            Preconditions.checkBuilderRequirement(this.storageHolder, EventBus.class);
            Preconditions.checkBuilderRequirement(this.syncHolder, PickerAnalytics.class);
            Preconditions.checkBuilderRequirement(this.networkClientHolder, MediaAnalytics.class);
            Preconditions.checkBuilderRequirement(this.networkConfigHolder, NetworkConfig.class);
            Preconditions.checkBuilderRequirement(this.databaseHolder, FeedPreferences.class);
            Preconditions.checkBuilderRequirement(this.imageLoaderHolder, ThreadSettingsSource.class);
            Preconditions.checkBuilderRequirement(this.appStateHolder, ProfileAnalytics.class);
            Preconditions.checkBuilderRequirement(this.clockHolder, ReactionAnalytics.class);
            Preconditions.checkBuilderRequirement(this.schedulerHolder, ThreadRepository.class);
            // Every parameter has a distinct type, so an argument in the wrong position fails to
            // compile instead of silently crossing wires.
            return new ComponentImpl(this.componentId, this.settingsStore, this.configStore, this.routerHolder, this.applicationHolder, this.featureFlags, this.sessionHolder, this.httpCacheHolder, this.eventBusHolder, this.navigatorHolder, this.crashReporterHolder, this.localeHolder, this.userStoreHolder, this.loggerHolder, this.storageHolder, this.syncHolder, this.networkClientHolder, this.networkConfigHolder, this.databaseHolder, this.imageLoaderHolder, this.appStateHolder, this.clockHolder, this.schedulerHolder);
        }
    }

    /**
     * One graph: the id and profile returned by its getters, plus providers wired once in the
     * constructor and never reassigned afterwards.
     */
    private static final class ComponentImpl implements AppComponent {
        /**
         * The component itself, wrapped in selfProvider so that factories needing the graph can
         * receive it.
         */
        private final ComponentImpl self = this;
        /**
         * Kept boxed; build never lets a null id through, so the unboxing in getId cannot fail.
         */
        private final Long componentId;
        private final Application application;
        private final ResourceProvider resources;
        private final AppRouter router;
        private final ProfileLiveModel profile;
        private final PickerAnalytics pickerAnalytics;
        private Provider profileProvider;
        private Provider componentIdProvider;
        private Provider resourcesProvider;
        private Provider routerProvider;
        private Provider userStoreProvider;
        private Provider personApiProvider;
        private Provider applicationProvider;
        private Provider cacheFactoryProvider;
        private Provider cacheProvider;
        private Provider searchModuleProvider;
        private Provider sessionProvider;
        private Provider pickerAnalyticsProvider;
        private Provider threadServiceProvider;
        private Provider selfProvider;
        private Provider threadApiProvider;
        private Provider deepLinkStoreProvider;
        private Provider feedPreferencesProvider;
        private Provider threadDaoProvider;
        private Provider threadRepositoryProvider;
        private Provider threadCoordinatorProvider;
        private Provider friendshipApiProvider;
        private Provider invitationApiProvider;
        private Provider eventBusProvider;
        private Provider threadStoreProvider;
        private Provider peopleInteractorProvider;
        private Provider peopleServiceProvider;
        private Provider flowPresenterFactoryProvider;
        private Provider reactionAnalyticsProvider;
        private Provider summaryPresenterFactoryProvider;
        private Provider threadSettingsSourceProvider;
        private Provider detailPresenterFactoryProvider;
        private Provider routerPresenterFactoryProvider;
        private Provider searchPresenterFactoryProvider;
        private Provider listPresenterFactoryProvider;
        private Provider mediaViewModelProvider;
        private Provider peopleStoreProvider;
        private Provider peopleSourceProvider;
        private Provider countryPresenterFactoryProvider;

        /**
         * Keeps the values its getters return, then builds the provider graph; initialize runs
         * only from here.
         */
        private ComponentImpl(Long componentId, ProfileLiveModel profile, ResourceProvider resources, AppRouter appRouter, Application application, ThreadApi threadApi, FriendshipApi friendshipApi, InvitationApi invitationApi, ThreadDao db, PersonApi syncModule, UserStoreApi userStore, RequestInteractor scheduler, SessionState session, DeepLinkStore logger, EventBus storage, PickerAnalytics tracker, MediaAnalytics networkClient, NetworkConfig networkConfig, FeedPreferences syncConfig, ThreadSettingsSource database, ProfileAnalytics imageLoader, ReactionAnalytics clock, ThreadRepository featureFlags) {
            this.componentId = componentId;
            this.application = application;
            this.resources = resources;
            this.router = appRouter;
            this.profile = profile;
            this.pickerAnalytics = tracker;
            initialize(componentId, profile, resources, appRouter, application, threadApi, friendshipApi, invitationApi, db, syncModule, userStore, scheduler, session, logger, storage, tracker, networkClient, networkConfig, syncConfig, database, imageLoader, clock, featureFlags);
        }

        private void initialize(Long componentId, ProfileLiveModel profile, ResourceProvider resources, AppRouter appRouter, Application application, ThreadApi threadApi, FriendshipApi friendshipApi, InvitationApi invitationApi, ThreadDao db, PersonApi syncModule, UserStoreApi userStore, RequestInteractor scheduler, SessionState session, DeepLinkStore logger, EventBus storage, PickerAnalytics tracker, MediaAnalytics networkClient, NetworkConfig networkConfig, FeedPreferences syncConfig, ThreadSettingsSource database, ProfileAnalytics imageLoader, ReactionAnalytics clock, ThreadRepository featureFlags) {
            // InstanceFactory wraps a fixed object so that it can be passed wherever a Provider is
            // expected; its get returns that same object each time.
            this.profileProvider = InstanceFactory.create(profile);
            this.componentIdProvider = InstanceFactory.create(componentId);
            this.resourcesProvider = InstanceFactory.create(resources);
            this.routerProvider = InstanceFactory.create(appRouter);
            this.userStoreProvider = InstanceFactory.create(userStore);
            this.personApiProvider = InstanceFactory.create(syncModule);
            this.applicationProvider = InstanceFactory.create(application);
            // Order matters throughout: each factory receives the provider fields as they are at
            // that moment. A provider must therefore be assigned above every line that passes it
            // on, or the factory would be handed a null.
            this.cacheFactoryProvider = CacheFactory.create(this.applicationProvider);
            // DoubleCheck caches the first object the wrapped provider returns, so this graph
            // holds one cache instance; each DoubleCheck line below works the same way.
            this.cacheProvider = DoubleCheck.provider(this.cacheFactoryProvider);
            this.searchModuleProvider = DoubleCheck.provider(SearchModule.create());
            this.sessionProvider = InstanceFactory.create(session);
            this.pickerAnalyticsProvider = InstanceFactory.create(tracker);
            // Cached once per graph, so PeopleInteractor, FlowPresenterFactory and
            // DetailPresenterFactory all receive this same provider and, through it, one
            // ThreadService.
            this.threadServiceProvider = DoubleCheck.provider(ThreadService.create(this.componentIdProvider, this.userStoreProvider, this.personApiProvider, this.cacheProvider, this.searchModuleProvider, this.sessionProvider, this.pickerAnalyticsProvider));
            // Lets FlowPresenterFactory, SearchPresenterFactory, MediaPresenterFactory and
            // CountryPresenterFactory receive this component itself.
            this.selfProvider = InstanceFactory.create(this.self);
            this.threadApiProvider = InstanceFactory.create(threadApi);
            this.deepLinkStoreProvider = InstanceFactory.create(logger);
            this.feedPreferencesProvider = InstanceFactory.create(syncConfig);
            this.threadDaoProvider = InstanceFactory.create(db);
            this.threadRepositoryProvider = InstanceFactory.create(featureFlags);
            // Must be assigned before PeopleService, which takes this cached coordinator.
            this.threadCoordinatorProvider = DoubleCheck.provider(ThreadCoordinator.create(this.componentIdProvider, this.threadApiProvider, this.personApiProvider, this.deepLinkStoreProvider, this.profileProvider, this.feedPreferencesProvider, this.pickerAnalyticsProvider, this.resourcesProvider, this.threadDaoProvider, this.threadRepositoryProvider));
            this.friendshipApiProvider = InstanceFactory.create(friendshipApi);
            this.invitationApiProvider = InstanceFactory.create(invitationApi);
            this.eventBusProvider = InstanceFactory.create(storage);
            // Must be assigned before PeopleInteractor, which takes this store together with
            // ThreadService and the search module.
            this.threadStoreProvider = DoubleCheck.provider(ThreadStore.create(this.componentIdProvider, this.friendshipApiProvider, this.invitationApiProvider, this.threadApiProvider, this.threadDaoProvider, this.applicationProvider, this.eventBusProvider, this.profileProvider, this.pickerAnalyticsProvider));
            this.peopleInteractorProvider = DoubleCheck.provider(PeopleInteractor.create(this.componentIdProvider, this.searchModuleProvider, this.threadStoreProvider, this.threadServiceProvider, this.eventBusProvider, this.threadDaoProvider));
            // The central cached object: the flow, summary, search, list, media and people-store
            // factories all take this provider.
            this.peopleServiceProvider = DoubleCheck.provider(PeopleService.create(this.componentIdProvider, this.threadCoordinatorProvider, this.resourcesProvider, this.searchModuleProvider, this.peopleInteractorProvider, this.profileProvider));
            // Presenter factory providers are not wrapped in DoubleCheck, so this component caches
            // nothing they return.
            this.flowPresenterFactoryProvider = FlowPresenterFactory.create(this.profileProvider, this.componentIdProvider, this.resourcesProvider, this.routerProvider, this.threadServiceProvider, this.searchModuleProvider, this.selfProvider, this.pickerAnalyticsProvider, this.peopleServiceProvider, this.threadDaoProvider);
            this.reactionAnalyticsProvider = InstanceFactory.create(clock);
            this.summaryPresenterFactoryProvider = SummaryPresenterFactory.create(this.componentIdProvider, this.peopleServiceProvider, this.peopleInteractorProvider, this.routerProvider, this.reactionAnalyticsProvider);
            this.threadSettingsSourceProvider = InstanceFactory.create(database);
            this.detailPresenterFactoryProvider = DetailPresenterFactory.create(this.componentIdProvider, this.threadServiceProvider, this.resourcesProvider, this.routerProvider, this.searchModuleProvider, this.sessionProvider, this.pickerAnalyticsProvider, this.peopleInteractorProvider, this.threadSettingsSourceProvider);
            this.routerPresenterFactoryProvider = RouterPresenterFactory.create(this.routerProvider, this.peopleInteractorProvider);
            this.searchPresenterFactoryProvider = SearchPresenterFactory.create(this.peopleServiceProvider, this.routerProvider, this.selfProvider, this.pickerAnalyticsProvider);
            this.listPresenterFactoryProvider = ListPresenterFactory.create(this.componentIdProvider, this.peopleServiceProvider, this.pickerAnalyticsProvider, this.routerProvider);
            this.mediaViewModelProvider = MediaPresenterFactory.create(this.componentIdProvider, this.routerProvider, this.peopleServiceProvider, this.profileProvider, this.selfProvider);
            // Created uncached and wrapped on the next line; only the cached peopleSourceProvider
            // is passed on, so CountryPresenterFactory gets one shared store per graph.
            this.peopleStoreProvider = PeopleStore.create(this.peopleServiceProvider, this.searchModuleProvider, this.profileProvider, this.resourcesProvider, this.friendshipApiProvider, this.peopleInteractorProvider);
            this.peopleSourceProvider = DoubleCheck.provider(this.peopleStoreProvider);
            this.countryPresenterFactoryProvider = CountryPresenterFactory.create(this.peopleSourceProvider, this.routerProvider, this.searchModuleProvider, this.selfProvider, this.reactionAnalyticsProvider);
        }

        // Maps each view model class to the provider that creates it.
        private Map<Class<?>, Provider> presenterMap() {
            // Built anew on each call. ImmutableMap's build throws on a duplicate key, so a second
            // entry for any of these eight classes fails at runtime; the expected size of eight
            // matches the eight entries put here.
            ImmutableMap.Builder<Class<?>, Provider> builder = ImmutableMap.builderWithExpectedSize(8);
            builder.put(PeoplePickerViewModel.class, this.flowPresenterFactoryProvider);
            builder.put(PeoplePickerViewModel3.class, this.summaryPresenterFactoryProvider);
            builder.put(PeoplePickerViewModel2.class, this.detailPresenterFactoryProvider);
            builder.put(PeopleViewModel.class, this.routerPresenterFactoryProvider);
            builder.put(ThreadSettingsViewModel.class, this.searchPresenterFactoryProvider);
            builder.put(ThreadPrivacyViewModel.class, this.listPresenterFactoryProvider);
            builder.put(MediaViewModel.class, this.mediaViewModelProvider);
            builder.put(ThreadViewModel.class, this.countryPresenterFactoryProvider);
            return builder.build();
        }

        @Override
        public MapViewModelFactory getMapFactory() {
            // Each call makes a new map and factory, but the providers inside belong to this
            // component. Factories from the same graph therefore share its cached objects, such as
            // PeopleService.
            return new MapViewModelFactory((Map) presenterMap());
        }

        @Override
        public ProfileLiveModel getSettings() {
            // The same profile object passed to setConfig; through ComponentCreator, that is the
            // one from CoreComponent.
            return this.profile;
        }

        @Override
        public long getId() {
            // Unboxes the stored Long, which build guarantees is set.
            return this.componentId;
        }
    }
}
