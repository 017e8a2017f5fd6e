/*
 * Assembles per-user components from a builder and a graph of Dagger providers. builder() returns
 * a fresh ComponentBuilder; its setters each reject null and store one input, and build checks
 * that every input was set before passing all 29 to ComponentImpl in constructor order.
 * ComponentImpl's constructor keeps the PlayerViewModel and userId, then initialize wraps each
 * input in an InstanceFactory provider and chains factories in dependency order: StateProvider
 * feeds QueryProvider, which feeds PipelineProvider, while sticker and reaction providers feed the
 * chat view model. viewModelFactory exposes three of these providers keyed by view model class.
 */
package profile2;

import analytics2.AnalyticsPreferences;
import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import chat.ChatModule;
import app.reactions.ReactionsViewModel;
import chat.ChatViewModelModule;
import chatdata.ChatRepositoryModule;
import com.google.common.collect.ImmutableMap;
import datasource.ProfileDataFactory;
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
import profile2.AppComponent.AppComponentBuilder;
import stickerdata.StickerRepositoryModule;
import app.sticker.StickersRepository;
import app.stickerpicker.StickerPickerViewModel;
import stickerui.StickerViewModelModule;
import survey.NpsSurveyInteractorFactory;
import app.viewmodel.MapViewModelFactory;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;
import reactions.ReactionsModule;
import thread.data.ThreadDao;
import preferences.Clock;
import preferences.FeedPreferences;
import providers.ResourceProvider;

import java.util.Map;

public abstract class ComponentFactory {
    /**
     * Returns a new, empty builder on every call, so two builders never share inputs.
     */
    public static AppComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Holds the 29 inputs of ComponentImpl. Each setter stores the value returned by dagger.internal.Preconditions.checkNotNull and
     * returns this for chaining, and a second call to the same setter replaces the earlier value.
     * The field a setter fills is fixed by its parameter type, not its name: setTimer fills
     * chatAnalytics and setEventBus fills resourceProvider.
     */
    private static final class ComponentBuilder implements AppComponentBuilder {
        /**
         * Holds AnalyticsPreferences despite its name; setAccountStore fills it and ComponentImpl
         * receives it as analyticsPreferences.
         */
        private AnalyticsPreferences accountStore;

        private AppRouter router;

        private PostAnalytics postAnalytics;

        private PendingPostStore pendingPostStore;

        private PlayerViewModel playerViewModel;

        /**
         * Boxed so that null marks an id never set; build's requirement check relies on that,
         * since a primitive long would silently default to 0.
         */
        private Long userId;

        private ProfileLiveModel profileLiveModel;

        private SurveyApi surveyApi;

        private PickerAnalytics pickerAnalytics;

        private ChatAnalytics chatAnalytics;

        private Clock clock;

        private ContentApi contentApi;
        private ContainerApi containerApi;

        /**
         * Holds the ThreadApi filled by setCursor; ComponentImpl receives it as threadApi.
         */
        private ThreadApi fetcher;

        private NotificationHandler notificationHandler;

        /**
         * Holds the PostApi from setMapper.
         */
        private PostApi mapper;

        private ReactionAnalytics reactionAnalytics;

        private PersonApi personApi;

        private FriendshipApi friendshipApi;

        /**
         * Holds the FeedPreferences that setTracker supplies; the ThreadDao goes to threadDao
         * through setPrefs.
         */
        private FeedPreferences prefs;

        private ProfileAnalytics profileAnalytics;

        private StickersRepository stickersRepository;

        /**
         * Holds the EventBus from setScheduler.
         */
        private EventBus scheduler;

        /**
         * Filled by setEventBus, whose parameter is a ResourceProvider.
         */
        private ResourceProvider resourceProvider;

        private ThreadDao threadDao;

        private MediaAnalytics mediaAnalytics;

        private ConversationListContract conversationListContract;

        private ReactionApi reactionApi;

        private AnalyticsSink analyticsSink;

        @Override
        public ComponentBuilder setAccountStore(AnalyticsPreferences accountStore) {
            // checkNotNull throws NullPointerException on null, so each field in this builder is
            // either still unset or holds a non-null value.
            this.accountStore = (AnalyticsPreferences) dagger.internal.Preconditions.checkNotNull(accountStore);
            return this;
        }

        @Override
        public ComponentBuilder setRouter(AppRouter router) {
            // The router later feeds both the NPS survey interactor and PipelineProvider.
            this.router = (AppRouter) dagger.internal.Preconditions.checkNotNull(router);
            return this;
        }

        @Override
        public ComponentBuilder setDataSource(ContainerApi containerApi) {
            // The ContainerApi is used twice downstream: by StateProvider as its dataSource and by
            // ReactionsModule.
            this.containerApi = (ContainerApi) dagger.internal.Preconditions.checkNotNull(containerApi);
            return this;
        }

        @Override
        public ComponentBuilder setRepository(ContentApi contentApi) {
            // Stores the ContentApi, which ComponentImpl passes only to ReactionsModule.
            this.contentApi = (ContentApi) dagger.internal.Preconditions.checkNotNull(contentApi);
            return this;
        }

        @Override
        public ComponentBuilder setDispatcher(ConversationListContract conversationListContract) {
            // The ConversationListContract ends up in PipelineProvider's dispatcher slot.
            this.conversationListContract = (ConversationListContract) dagger.internal.Preconditions.checkNotNull(conversationListContract);
            return this;
        }

        @Override
        public ComponentBuilder setScheduler(EventBus eventBus) {
            // The EventBus lands in scheduler and, through build, becomes ComponentImpl's eventBus
            // argument.
            this.scheduler = (EventBus) dagger.internal.Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public ComponentBuilder setTracker(FeedPreferences feedPreferences) {
            this.prefs = (FeedPreferences) dagger.internal.Preconditions.checkNotNull(feedPreferences);
            return this;
        }

        @Override
        public ComponentBuilder setFetcher(FriendshipApi friendshipApi) {
            // setFetcher fills friendshipApi, while the field named fetcher is filled by
            // setCursor.
            this.friendshipApi = (FriendshipApi) dagger.internal.Preconditions.checkNotNull(friendshipApi);
            return this;
        }

        @Override
        public ComponentBuilder setSettingsStore(MediaAnalytics mediaAnalytics) {
            // MediaAnalytics is handed to PipelineProvider through its settings slot.
            this.mediaAnalytics = (MediaAnalytics) dagger.internal.Preconditions.checkNotNull(mediaAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setTimer(ChatAnalytics chatAnalytics) {
            this.chatAnalytics = (ChatAnalytics) dagger.internal.Preconditions.checkNotNull(chatAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setResources(NotificationHandler notificationHandler) {
            // The NotificationHandler reaches QueryProvider through the slot named
            // resourcesProvider.
            this.notificationHandler = (NotificationHandler) dagger.internal.Preconditions.checkNotNull(notificationHandler);
            return this;
        }

        @Override
        public ComponentBuilder setFeatureFlags(PendingPostStore pendingPostStore) {
            // Stores the PendingPostStore, which build passes to ComponentImpl as
            // pendingPostStore.
            this.pendingPostStore = (PendingPostStore) dagger.internal.Preconditions.checkNotNull(pendingPostStore);
            return this;
        }

        @Override
        public ComponentBuilder setContentSource(PostAnalytics postAnalytics) {
            // PostAnalytics feeds both StateProvider and PipelineProvider, as contentSource in
            // each.
            this.postAnalytics = (PostAnalytics) dagger.internal.Preconditions.checkNotNull(postAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setConfig(PickerAnalytics pickerAnalytics) {
            // PickerAnalytics reaches PipelineProvider through its config slot.
            this.pickerAnalytics = (PickerAnalytics) dagger.internal.Preconditions.checkNotNull(pickerAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setWriter(PersonApi personApi) {
            // The PersonApi is shared by StateProvider and ProfileDataFactory.
            this.personApi = (PersonApi) dagger.internal.Preconditions.checkNotNull(personApi);
            return this;
        }

        @Override
        public ComponentBuilder setCache(ProfileAnalytics profileAnalytics) {
            // ProfileAnalytics feeds StateProvider and PipelineProvider, in the slot named cache
            // in both.
            this.profileAnalytics = (ProfileAnalytics) dagger.internal.Preconditions.checkNotNull(profileAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setCacheConfig(ProfileLiveModel profileLiveModel) {
            // The ProfileLiveModel is the most shared input: StateProvider, QueryProvider,
            // PipelineProvider and ProfileDataFactory all take it.
            this.profileLiveModel = (ProfileLiveModel) dagger.internal.Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public ComponentBuilder setReader(ReactionApi reactionApi) {
            // The ReactionApi is passed only to ReactionsModule.
            this.reactionApi = (ReactionApi) dagger.internal.Preconditions.checkNotNull(reactionApi);
            return this;
        }

        @Override
        public ComponentBuilder setSessionStore(ReactionAnalytics reactionAnalytics) {
            // ReactionAnalytics goes to PipelineProvider as session and to ReactionsModule.
            this.reactionAnalytics = (ReactionAnalytics) dagger.internal.Preconditions.checkNotNull(reactionAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setEventBus(ResourceProvider resourceProvider) {
            // A ResourceProvider is stored here even though the setter is named for an event bus.
            this.resourceProvider = (ResourceProvider) dagger.internal.Preconditions.checkNotNull(resourceProvider);
            return this;
        }

        @Override
        public ComponentBuilder setPrefs(ThreadDao threadDao) {
            // Stores the ThreadDao; StateProvider later receives it through its prefsProvider
            // slot.
            this.threadDao = (ThreadDao) dagger.internal.Preconditions.checkNotNull(threadDao);
            return this;
        }

        @Override
        public ComponentBuilder setAnalyticsSink(AnalyticsSink analyticsSink) {
            // The AnalyticsSink is consumed by ProfileDataFactory.
            this.analyticsSink = (AnalyticsSink) dagger.internal.Preconditions.checkNotNull(analyticsSink);
            return this;
        }

        @Override
        public ComponentBuilder setPager(SurveyApi surveyApi) {
            // The SurveyApi is consumed by NpsSurveyInteractorFactory.
            this.surveyApi = (SurveyApi) dagger.internal.Preconditions.checkNotNull(surveyApi);
            return this;
        }

        /**
         * Each field is passed to dagger.internal.Preconditions.checkBuilderRequirement with its class before construction. A new builder field
         * must be added here and to the constructor call below, or it reaches ComponentImpl
         * without passing through dagger.internal.Preconditions.checkBuilderRequirement.
         */
        @Override
        public AppComponent build() {
            // Checks run top to bottom and each throws IllegalStateException naming the class it
            // was given, so with both userId and clock unset the error reports Long, not Clock.
            dagger.internal.Preconditions.checkBuilderRequirement(this.userId, Long.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.profileLiveModel, ProfileLiveModel.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.router, AppRouter.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.postAnalytics, PostAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.reactionAnalytics, ReactionAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.playerViewModel, PlayerViewModel.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.clock, Clock.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.pendingPostStore, PendingPostStore.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.contentApi, ContentApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.containerApi, ContainerApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.reactionApi, ReactionApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.personApi, PersonApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.friendshipApi, FriendshipApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.mapper, PostApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.fetcher, ThreadApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.surveyApi, SurveyApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.threadDao, ThreadDao.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.scheduler, EventBus.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.notificationHandler, NotificationHandler.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.resourceProvider, ResourceProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.conversationListContract, ConversationListContract.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.chatAnalytics, ChatAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.prefs, FeedPreferences.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.stickersRepository, StickersRepository.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.profileAnalytics, ProfileAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.pickerAnalytics, PickerAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.accountStore, AnalyticsPreferences.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.mediaAnalytics, MediaAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.analyticsSink, AnalyticsSink.class);
            // Arguments are positional and follow ComponentImpl's parameter order, which differs
            // from the field declaration order above; a new input needs a matching slot in both
            // places.
            return new ComponentImpl(this.userId, this.profileLiveModel, this.router, this.postAnalytics, this.reactionAnalytics, this.playerViewModel, this.clock, this.pendingPostStore, this.contentApi, this.containerApi, this.reactionApi, this.personApi, this.friendshipApi, this.mapper, this.fetcher, this.surveyApi, this.threadDao, this.scheduler, this.notificationHandler, this.resourceProvider, this.conversationListContract, this.chatAnalytics, this.prefs, this.stickersRepository, this.profileAnalytics, this.pickerAnalytics, this.accountStore, this.mediaAnalytics, this.analyticsSink);
        }

        @Override
        public ComponentBuilder setStickersListener(StickersRepository stickersRepository) {
            // The StickersRepository is wrapped by StickerRepositoryModule in initialize.
            this.stickersRepository = (StickersRepository) dagger.internal.Preconditions.checkNotNull(stickersRepository);
            return this;
        }

        @Override
        public ComponentBuilder setCursor(ThreadApi threadApi) {
            // Writes the ThreadApi into the field named fetcher.
            this.fetcher = (ThreadApi) dagger.internal.Preconditions.checkNotNull(threadApi);
            return this;
        }

        @Override
        public ComponentBuilder setLogger(PlayerViewModel playerViewModel) {
            // ComponentImpl keeps this PlayerViewModel as logger and returns it from getLogger.
            this.playerViewModel = (PlayerViewModel) dagger.internal.Preconditions.checkNotNull(playerViewModel);
            return this;
        }

        /**
         * The primitive long is autoboxed to Long before it reaches dagger.internal.Preconditions.checkNotNull.
         */
        @Override
        public ComponentBuilder setUserId(long userId) {
            this.userId = (Long) dagger.internal.Preconditions.checkNotNull(userId);
            return this;
        }

        @Override
        public ComponentBuilder setClock(Clock clock) {
            // The Clock is consumed by QueryProvider.
            this.clock = (Clock) dagger.internal.Preconditions.checkNotNull(clock);
            return this;
        }

        @Override
        public ComponentBuilder setMapper(PostApi postApi) {
            // Stores the PostApi in mapper; build passes it on as ComponentImpl's postApi.
            this.mapper = (PostApi) dagger.internal.Preconditions.checkNotNull(postApi);
            return this;
        }
    }

    /**
     * One per-user graph built once by the constructor; every provider field is written only
     * inside initialize, and viewModelFactory reads them afterwards.
     */
    private static final class ComponentImpl implements AppComponent {
        private final ComponentImpl self = this;
        /**
         * The PlayerViewModel given to setLogger, returned as is by getLogger.
         */
        private final PlayerViewModel logger;
        /**
         * Never null, because build rejects an unset userId before this constructor runs.
         */
        private final Long userId;

        /**
         * Shared by StateProvider, QueryProvider and PipelineProvider, so all three see the same
         * boxed id.
         */
        private javax.inject.Provider userIdProvider;

        private javax.inject.Provider profileLiveModelProvider;

        private javax.inject.Provider friendshipApiProvider;

        private javax.inject.Provider threadApiProvider;

        private javax.inject.Provider threadDaoProvider;

        private javax.inject.Provider personApiProvider;

        private javax.inject.Provider postApiProvider;

        private javax.inject.Provider eventBusProvider;

        private javax.inject.Provider profileAnalyticsProvider;

        private javax.inject.Provider containerApiProvider;

        private javax.inject.Provider postAnalyticsProvider;

        /**
         * Scoped with DoubleCheck, so every QueryProvider.get in this component sees the same
         * OtherProfileViewModel.
         */
        private javax.inject.Provider stateProvider;

        private javax.inject.Provider notificationHandlerProvider;

        private javax.inject.Provider resourceProvider;

        private javax.inject.Provider clockProvider;

        /**
         * Unscoped: each get builds a new ProfileFeedUseCase around the shared state instance.
         */
        private javax.inject.Provider queryProvider;

        private javax.inject.Provider conversationListContractProvider;

        private javax.inject.Provider chatAnalyticsProvider;

        private javax.inject.Provider pickerAnalyticsProvider;

        private javax.inject.Provider reactionAnalyticsProvider;

        private javax.inject.Provider routerProvider;

        private javax.inject.Provider analyticsPreferencesProvider;

        private javax.inject.Provider surveyApiProvider;

        private javax.inject.Provider npsSurveyInteractorProvider;

        private javax.inject.Provider mediaAnalyticsProvider;

        private javax.inject.Provider profileDataSourceProvider;

        /**
         * Unscoped, so each ProfileViewModel2 request gets a new view model and, through
         * queryProvider, a new ProfileFeedUseCase.
         */
        private javax.inject.Provider pipelineProvider;

        private javax.inject.Provider stickersRepositoryProvider;

        private javax.inject.Provider stickerRepositoryModuleProvider;

        /**
         * Result of StickerViewModelModule.create; serves StickerPickerViewModel in the view model
         * map.
         */
        private javax.inject.Provider stickerViewModelProvider;

        private javax.inject.Provider contentApiProvider;

        private javax.inject.Provider reactionApiProvider;

        private javax.inject.Provider chatModuleProvider;

        private javax.inject.Provider reactionsProvider;

        private javax.inject.Provider chatRepositoryProvider;

        /**
         * Serves ReactionsViewModel in the view model map.
         */
        private javax.inject.Provider chatViewModelProvider;

        private javax.inject.Provider analyticsSinkProvider;

        private ComponentImpl(Long userId, ProfileLiveModel profileLiveModel, AppRouter appRouter, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PlayerViewModel playerViewModel, Clock clock, PendingPostStore pendingPostStore, ContentApi contentApi, ContainerApi containerApi, ReactionApi reactionApi, PersonApi personApi, FriendshipApi friendshipApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, EventBus eventBus, NotificationHandler notificationHandler, ResourceProvider resourceProvider, ConversationListContract conversationListContract, ChatAnalytics chatAnalytics, FeedPreferences feedPreferences, StickersRepository stickersRepository, ProfileAnalytics profileAnalytics, PickerAnalytics pickerAnalytics, AnalyticsPreferences analyticsPreferences, MediaAnalytics mediaAnalytics, AnalyticsSink analyticsSink) {
            this.logger = playerViewModel;
            this.userId = userId;
            // The two fields above are set first, then initialize wires the providers; the inputs
            // are passed again rather than read back from the builder.
            initialize(userId, profileLiveModel, appRouter, postAnalytics, reactionAnalytics, playerViewModel, clock, pendingPostStore, contentApi, containerApi, reactionApi, personApi, friendshipApi, postApi, threadApi, surveyApi, threadDao, eventBus, notificationHandler, resourceProvider, conversationListContract, chatAnalytics, feedPreferences, stickersRepository, profileAnalytics, pickerAnalytics, analyticsPreferences, mediaAnalytics, analyticsSink);
        }

        /**
         * Order matters: each factory captures the provider objects passed to its create, so a
         * provider must be built before any factory that takes it, and fields read through this
         * must already be assigned.
         */
        private void initialize(Long userId, ProfileLiveModel profileLiveModel, AppRouter appRouter, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PlayerViewModel playerViewModel, Clock clock, PendingPostStore pendingPostStore, ContentApi contentApi, ContainerApi containerApi, ReactionApi reactionApi, PersonApi personApi, FriendshipApi friendshipApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, EventBus eventBus, NotificationHandler notificationHandler, ResourceProvider resourceProvider, ConversationListContract conversationListContract, ChatAnalytics chatAnalytics, FeedPreferences feedPreferences, StickersRepository stickersRepository, ProfileAnalytics profileAnalytics, PickerAnalytics pickerAnalytics, AnalyticsPreferences analyticsPreferences, MediaAnalytics mediaAnalytics, AnalyticsSink analyticsSink) {
            // InstanceFactory.create returns a provider whose get always yields this same
            // instance.
            javax.inject.Provider userIdInstance = dagger.internal.InstanceFactory.create(userId);
            this.userIdProvider = userIdInstance;
            javax.inject.Provider profileLiveModelInstance = dagger.internal.InstanceFactory.create(profileLiveModel);
            this.profileLiveModelProvider = profileLiveModelInstance;
            javax.inject.Provider friendshipApiInstance = dagger.internal.InstanceFactory.create(friendshipApi);
            this.friendshipApiProvider = friendshipApiInstance;
            javax.inject.Provider threadApiInstance = dagger.internal.InstanceFactory.create(threadApi);
            this.threadApiProvider = threadApiInstance;
            javax.inject.Provider threadDaoInstance = dagger.internal.InstanceFactory.create(threadDao);
            this.threadDaoProvider = threadDaoInstance;
            javax.inject.Provider personApiInstance = dagger.internal.InstanceFactory.create(personApi);
            this.personApiProvider = personApiInstance;
            javax.inject.Provider postApiInstance = dagger.internal.InstanceFactory.create(postApi);
            this.postApiProvider = postApiInstance;
            javax.inject.Provider eventBusInstance = dagger.internal.InstanceFactory.create(eventBus);
            this.eventBusProvider = eventBusInstance;
            javax.inject.Provider profileAnalyticsInstance = dagger.internal.InstanceFactory.create(profileAnalytics);
            this.profileAnalyticsProvider = profileAnalyticsInstance;
            javax.inject.Provider containerApiInstance = dagger.internal.InstanceFactory.create(containerApi);
            this.containerApiProvider = containerApiInstance;
            javax.inject.Provider postAnalyticsInstance = dagger.internal.InstanceFactory.create(postAnalytics);
            this.postAnalyticsProvider = postAnalyticsInstance;
            // DoubleCheck.provider caches the first OtherProfileViewModel that StateProvider
            // creates and returns it on every later get. This must run before queryProvider is
            // built, since QueryProvider.create captures this.stateProvider as it is at that
            // moment; moving it later would give QueryProvider a null provider.
            this.stateProvider = dagger.internal.DoubleCheck.provider(StateProvider.create(this.userIdProvider, friendshipApiInstance, threadApiInstance, threadDaoInstance, personApiInstance, postApiInstance, profileLiveModelInstance, eventBusInstance, profileAnalyticsInstance, containerApiInstance, postAnalyticsInstance));
            javax.inject.Provider notificationHandlerInstance = dagger.internal.InstanceFactory.create(notificationHandler);
            this.notificationHandlerProvider = notificationHandlerInstance;
            javax.inject.Provider resourceProviderInstance = dagger.internal.InstanceFactory.create(resourceProvider);
            this.resourceProvider = resourceProviderInstance;
            javax.inject.Provider clockInstance = dagger.internal.InstanceFactory.create(clock);
            this.clockProvider = clockInstance;
            // Argument order follows QueryProvider's slots, so the notification handler fills
            // resourcesProvider and the resource provider fills cursorProvider.
            this.queryProvider = QueryProvider.create(this.userIdProvider, this.stateProvider, this.profileLiveModelProvider, notificationHandlerInstance, resourceProviderInstance, clockInstance);
            javax.inject.Provider conversationListContractInstance = dagger.internal.InstanceFactory.create(conversationListContract);
            this.conversationListContractProvider = conversationListContractInstance;
            javax.inject.Provider chatAnalyticsInstance = dagger.internal.InstanceFactory.create(chatAnalytics);
            this.chatAnalyticsProvider = chatAnalyticsInstance;
            javax.inject.Provider pickerAnalyticsInstance = dagger.internal.InstanceFactory.create(pickerAnalytics);
            this.pickerAnalyticsProvider = pickerAnalyticsInstance;
            javax.inject.Provider reactionAnalyticsInstance = dagger.internal.InstanceFactory.create(reactionAnalytics);
            this.reactionAnalyticsProvider = reactionAnalyticsInstance;
            javax.inject.Provider routerInstance = dagger.internal.InstanceFactory.create(appRouter);
            this.routerProvider = routerInstance;
            javax.inject.Provider analyticsPreferencesInstance = dagger.internal.InstanceFactory.create(analyticsPreferences);
            this.analyticsPreferencesProvider = analyticsPreferencesInstance;
            javax.inject.Provider surveyApiInstance = dagger.internal.InstanceFactory.create(surveyApi);
            this.surveyApiProvider = surveyApiInstance;
            // Scoped: one NpsSurveyInteractor per component, built from analytics preferences,
            // router, resource provider and survey API, later handed to PipelineProvider as its
            // helper.
            this.npsSurveyInteractorProvider = dagger.internal.DoubleCheck.provider(NpsSurveyInteractorFactory.create(analyticsPreferencesInstance, routerInstance, this.resourceProvider, surveyApiInstance));
            this.mediaAnalyticsProvider = dagger.internal.InstanceFactory.create(mediaAnalytics);
            javax.inject.Provider analyticsSinkInstance = dagger.internal.InstanceFactory.create(analyticsSink);
            this.analyticsSinkProvider = analyticsSinkInstance;
            // Scoped profile data source built from the analytics sink, person API and profile
            // live model; PipelineProvider receives it in its last slot, named pipelineProvider.
            javax.inject.Provider profileDataSourceScoped = dagger.internal.DoubleCheck.provider(ProfileDataFactory.create(analyticsSinkInstance, this.personApiProvider, this.profileLiveModelProvider));
            this.profileDataSourceProvider = profileDataSourceScoped;
            // Built after queryProvider, npsSurveyInteractorProvider and profileDataSourceScoped
            // because it captures them. Slots map by position: chatAnalytics to pager,
            // pickerAnalytics to config, reactionAnalytics to session, mediaAnalytics to settings
            // and the survey interactor to helper.
            this.pipelineProvider = PipelineProvider.create(this.userIdProvider, this.profileLiveModelProvider, this.queryProvider, this.conversationListContractProvider, this.chatAnalyticsProvider, this.pickerAnalyticsProvider, this.reactionAnalyticsProvider, this.postAnalyticsProvider, this.profileAnalyticsProvider, this.eventBusProvider, this.routerProvider, this.npsSurveyInteractorProvider, this.mediaAnalyticsProvider, profileDataSourceScoped);
            javax.inject.Provider stickersRepositoryInstance = dagger.internal.InstanceFactory.create(stickersRepository);
            this.stickersRepositoryProvider = stickersRepositoryInstance;
            // One scoped sticker repository; the sticker picker and chat view model providers
            // below both take this provider, so they share its instance.
            javax.inject.Provider stickerRepositoryScoped = dagger.internal.DoubleCheck.provider(StickerRepositoryModule.provide(stickersRepositoryInstance));
            this.stickerRepositoryModuleProvider = stickerRepositoryScoped;
            this.stickerViewModelProvider = StickerViewModelModule.create(stickerRepositoryScoped);
            // ReactionsModule below reads this back through this.contentApiProvider, so the
            // assignment has to come first.
            this.contentApiProvider = dagger.internal.InstanceFactory.create(contentApi);
            javax.inject.Provider reactionApiInstance = dagger.internal.InstanceFactory.create(reactionApi);
            this.reactionApiProvider = reactionApiInstance;
            // ChatModule.provide takes no inputs; DoubleCheck makes its result a single instance
            // shared with the reactions provider.
            javax.inject.Provider chatModuleScoped = dagger.internal.DoubleCheck.provider(ChatModule.provide());
            this.chatModuleProvider = chatModuleScoped;
            // Scoped reactions object built from the content, reaction and container APIs,
            // reaction analytics, the event bus and the chat module; it must be assigned before
            // chatRepositoryScoped reads this.reactionsProvider.
            this.reactionsProvider = dagger.internal.DoubleCheck.provider(ReactionsModule.provide(this.contentApiProvider, reactionApiInstance, this.containerApiProvider, this.reactionAnalyticsProvider, this.eventBusProvider, chatModuleScoped));
            javax.inject.Provider chatRepositoryScoped = dagger.internal.DoubleCheck.provider(ChatRepositoryModule.provide(this.reactionsProvider));
            this.chatRepositoryProvider = chatRepositoryScoped;
            // Last step, because it needs both the scoped chat repository and
            // stickerRepositoryModuleProvider.
            this.chatViewModelProvider = ChatViewModelModule.create(chatRepositoryScoped, this.stickerRepositoryModuleProvider);
        }

        // View model classes mapped to the providers that create them
        private Map viewModelProviderMap() {
            // Builds a new immutable map on each call; ReactionsViewModel is served by
            // chatViewModelProvider, and ImmutableMap.of rejects a duplicate key with
            // IllegalArgumentException.
            return ImmutableMap.of(ProfileViewModel2.class, this.pipelineProvider, StickerPickerViewModel.class, this.stickerViewModelProvider, ReactionsViewModel.class, this.chatViewModelProvider);
        }

        @Override
        public MapViewModelFactory viewModelFactory() {
            // Each call wraps a fresh map, but the providers inside belong to this component, so
            // scoped objects are shared by every factory it returns.
            return new MapViewModelFactory(viewModelProviderMap());
        }

        @Override
        public PlayerViewModel getLogger() {
            return this.logger;
        }

        @Override
        public long getUserId() {
            // Unboxing cannot fail here, since build checks that userId is set.
            return this.userId.longValue();
        }
    }
}
