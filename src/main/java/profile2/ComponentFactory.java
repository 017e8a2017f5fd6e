package profile2;

import analytics2.AnalyticsPreferences;
import analytics2.ChatAnalytics;
import analytics2.MediaAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import analytics2.ReactionAnalytics;

import chat.ChatModule;
import chat.ChatViewModelKey;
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
import stickerui.StickerViewModelKey;
import stickerui.StickerViewModelModule;
import survey.NpsSurveyInteractorFactory;
import app.viewmodel.MapViewModelFactory;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;
import reactions.ReactionsModule;
import thread.data.ThreadDao;
import preferences.Clock;
import preferences.FeedPreferences;
import resource.ResourceProvider;

import java.util.Map;

/**
 * Entry point for building AppComponent instances. Every dependency is handed in through the
 * builder; nothing in this file looks one up itself.
 */
public abstract class ComponentFactory {
    /**
     * Returns a new builder on every call, so values set on one builder never reach a component
     * built from another.
     */
    public static AppComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Holds the 29 inputs of ComponentImpl. Each setter stores the value returned by ed.h_2.b and
     * returns this for chaining, and a second call to the same setter replaces the earlier value.
     * The field a setter fills is fixed by its parameter type, not its name: setTimer fills
     * chatAnalytics and setEventBus fills resourceProvider.
     */
    private static final class ComponentBuilder implements AppComponentBuilder {
        private AnalyticsPreferences accountStore;

        private AppRouter router;

        private PostAnalytics postAnalytics;

        private PendingPostStore pendingPostStore;

        private PlayerViewModel playerViewModel;

        /**
         * Boxed, so an id that was never set stays null here rather than reading as 0.
         */
        private Long userId;

        private ProfileLiveModel profileLiveModel;

        private SurveyApi surveyApi;

        private PickerAnalytics pickerAnalytics;

        private ChatAnalytics chatAnalytics;

        private Clock clock;

        private ContentApi contentApi;
        private ContainerApi containerApi;

        private ThreadApi fetcher;

        private NotificationHandler notificationHandler;

        private PostApi mapper;

        private ReactionAnalytics reactionAnalytics;

        private PersonApi personApi;

        private FriendshipApi friendshipApi;

        private FeedPreferences prefs;

        private ProfileAnalytics profileAnalytics;

        private StickersRepository stickersRepository;

        private EventBus scheduler;

        private ResourceProvider resourceProvider;

        private ThreadDao threadDao;

        private MediaAnalytics mediaAnalytics;

        private ConversationListContract conversationListContract;

        private ReactionApi reactionApi;

        private AnalyticsSink analyticsSink;

        @Override
        public ComponentBuilder setAccountStore(AnalyticsPreferences accountStore) {
            this.accountStore = (AnalyticsPreferences) ed.h_2.b(accountStore);
            return this;
        }

        @Override
        public ComponentBuilder setRouter(AppRouter router) {
            this.router = (AppRouter) ed.h_2.b(router);
            return this;
        }

        @Override
        public ComponentBuilder setDataSource(ContainerApi containerApi) {
            this.containerApi = (ContainerApi) ed.h_2.b(containerApi);
            return this;
        }

        @Override
        public ComponentBuilder setRepository(ContentApi contentApi) {
            this.contentApi = (ContentApi) ed.h_2.b(contentApi);
            return this;
        }

        @Override
        public ComponentBuilder setDispatcher(ConversationListContract conversationListContract) {
            this.conversationListContract = (ConversationListContract) ed.h_2.b(conversationListContract);
            return this;
        }

        @Override
        public ComponentBuilder setScheduler(EventBus eventBus) {
            this.scheduler = (EventBus) ed.h_2.b(eventBus);
            return this;
        }

        @Override
        public ComponentBuilder setTracker(FeedPreferences feedPreferences) {
            this.prefs = (FeedPreferences) ed.h_2.b(feedPreferences);
            return this;
        }

        @Override
        public ComponentBuilder setFetcher(FriendshipApi friendshipApi) {
            this.friendshipApi = (FriendshipApi) ed.h_2.b(friendshipApi);
            return this;
        }

        @Override
        public ComponentBuilder setSettingsStore(MediaAnalytics mediaAnalytics) {
            this.mediaAnalytics = (MediaAnalytics) ed.h_2.b(mediaAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setTimer(ChatAnalytics chatAnalytics) {
            this.chatAnalytics = (ChatAnalytics) ed.h_2.b(chatAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setResources(NotificationHandler notificationHandler) {
            this.notificationHandler = (NotificationHandler) ed.h_2.b(notificationHandler);
            return this;
        }

        @Override
        public ComponentBuilder setFeatureFlags(PendingPostStore pendingPostStore) {
            this.pendingPostStore = (PendingPostStore) ed.h_2.b(pendingPostStore);
            return this;
        }

        @Override
        public ComponentBuilder setContentSource(PostAnalytics postAnalytics) {
            this.postAnalytics = (PostAnalytics) ed.h_2.b(postAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setConfig(PickerAnalytics pickerAnalytics) {
            this.pickerAnalytics = (PickerAnalytics) ed.h_2.b(pickerAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setWriter(PersonApi personApi) {
            this.personApi = (PersonApi) ed.h_2.b(personApi);
            return this;
        }

        @Override
        public ComponentBuilder setCache(ProfileAnalytics profileAnalytics) {
            this.profileAnalytics = (ProfileAnalytics) ed.h_2.b(profileAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setCacheConfig(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = (ProfileLiveModel) ed.h_2.b(profileLiveModel);
            return this;
        }

        @Override
        public ComponentBuilder setReader(ReactionApi reactionApi) {
            this.reactionApi = (ReactionApi) ed.h_2.b(reactionApi);
            return this;
        }

        @Override
        public ComponentBuilder setSessionStore(ReactionAnalytics reactionAnalytics) {
            this.reactionAnalytics = (ReactionAnalytics) ed.h_2.b(reactionAnalytics);
            return this;
        }

        @Override
        public ComponentBuilder setEventBus(ResourceProvider resourceProvider) {
            this.resourceProvider = (ResourceProvider) ed.h_2.b(resourceProvider);
            return this;
        }

        @Override
        public ComponentBuilder setPrefs(ThreadDao threadDao) {
            this.threadDao = (ThreadDao) ed.h_2.b(threadDao);
            return this;
        }

        @Override
        public ComponentBuilder setAnalyticsSink(AnalyticsSink analyticsSink) {
            this.analyticsSink = (AnalyticsSink) ed.h_2.b(analyticsSink);
            return this;
        }

        @Override
        public ComponentBuilder setPager(SurveyApi surveyApi) {
            this.surveyApi = (SurveyApi) ed.h_2.b(surveyApi);
            return this;
        }

        /**
         * Each field is passed to ed.h_2.a with its class before construction. A new builder field
         * must be added here and to the constructor call below, or it reaches ComponentImpl
         * without passing through ed.h_2.a.
         */
        @Override
        public AppComponent build() {
            ed.h_2.a(this.userId, Long.class);
            ed.h_2.a(this.profileLiveModel, ProfileLiveModel.class);
            ed.h_2.a(this.router, AppRouter.class);
            ed.h_2.a(this.postAnalytics, PostAnalytics.class);
            ed.h_2.a(this.reactionAnalytics, ReactionAnalytics.class);
            ed.h_2.a(this.playerViewModel, PlayerViewModel.class);
            ed.h_2.a(this.clock, Clock.class);
            ed.h_2.a(this.pendingPostStore, PendingPostStore.class);
            ed.h_2.a(this.contentApi, ContentApi.class);
            ed.h_2.a(this.containerApi, ContainerApi.class);
            ed.h_2.a(this.reactionApi, ReactionApi.class);
            ed.h_2.a(this.personApi, PersonApi.class);
            ed.h_2.a(this.friendshipApi, FriendshipApi.class);
            ed.h_2.a(this.mapper, PostApi.class);
            ed.h_2.a(this.fetcher, ThreadApi.class);
            ed.h_2.a(this.surveyApi, SurveyApi.class);
            ed.h_2.a(this.threadDao, ThreadDao.class);
            ed.h_2.a(this.scheduler, EventBus.class);
            ed.h_2.a(this.notificationHandler, NotificationHandler.class);
            ed.h_2.a(this.resourceProvider, ResourceProvider.class);
            ed.h_2.a(this.conversationListContract, ConversationListContract.class);
            ed.h_2.a(this.chatAnalytics, ChatAnalytics.class);
            ed.h_2.a(this.prefs, FeedPreferences.class);
            ed.h_2.a(this.stickersRepository, StickersRepository.class);
            ed.h_2.a(this.profileAnalytics, ProfileAnalytics.class);
            ed.h_2.a(this.pickerAnalytics, PickerAnalytics.class);
            ed.h_2.a(this.accountStore, AnalyticsPreferences.class);
            ed.h_2.a(this.mediaAnalytics, MediaAnalytics.class);
            ed.h_2.a(this.analyticsSink, AnalyticsSink.class);
            // The arguments are positional and must follow the ComponentImpl constructor's
            // parameter order exactly.
            return new ComponentImpl(this.userId, this.profileLiveModel, this.router, this.postAnalytics, this.reactionAnalytics, this.playerViewModel, this.clock, this.pendingPostStore, this.contentApi, this.containerApi, this.reactionApi, this.personApi, this.friendshipApi, this.mapper, this.fetcher, this.surveyApi, this.threadDao, this.scheduler, this.notificationHandler, this.resourceProvider, this.conversationListContract, this.chatAnalytics, this.prefs, this.stickersRepository, this.profileAnalytics, this.pickerAnalytics, this.accountStore, this.mediaAnalytics, this.analyticsSink);
        }

        @Override
        public ComponentBuilder setStickersListener(StickersRepository stickersRepository) {
            this.stickersRepository = (StickersRepository) ed.h_2.b(stickersRepository);
            return this;
        }

        @Override
        public ComponentBuilder setCursor(ThreadApi threadApi) {
            this.fetcher = (ThreadApi) ed.h_2.b(threadApi);
            return this;
        }

        @Override
        public ComponentBuilder setLogger(PlayerViewModel playerViewModel) {
            this.playerViewModel = (PlayerViewModel) ed.h_2.b(playerViewModel);
            return this;
        }

        /**
         * The primitive long is autoboxed to Long before it reaches ed.h_2.b.
         */
        @Override
        public ComponentBuilder setUserId(long userId) {
            this.userId = (Long) ed.h_2.b(userId);
            return this;
        }

        @Override
        public ComponentBuilder setClock(Clock clock) {
            this.clock = (Clock) ed.h_2.b(clock);
            return this;
        }

        @Override
        public ComponentBuilder setMapper(PostApi postApi) {
            this.mapper = (PostApi) ed.h_2.b(postApi);
            return this;
        }
    }

    /**
     * Object graph for one user id. Inputs become provider fields in initialize. Only logger and
     * userId are also kept as plain fields, because getLogger and getUserId return them directly.
     */
    private static final class ComponentImpl implements AppComponent {
        private final ComponentImpl self = this;
        private final PlayerViewModel logger;
        private final Long userId;

        private bm.a_2 userIdProvider;

        private bm.a_2 profileLiveModelProvider;

        private bm.a_2 friendshipApiProvider;

        private bm.a_2 threadApiProvider;

        private bm.a_2 threadDaoProvider;

        private bm.a_2 personApiProvider;

        private bm.a_2 postApiProvider;

        private bm.a_2 eventBusProvider;

        private bm.a_2 profileAnalyticsProvider;

        private bm.a_2 containerApiProvider;

        private bm.a_2 postAnalyticsProvider;

        private bm.a_2 stateProvider;

        private bm.a_2 notificationHandlerProvider;

        private bm.a_2 resourceProvider;

        private bm.a_2 clockProvider;

        private bm.a_2 queryProvider;

        private bm.a_2 conversationListContractProvider;

        private bm.a_2 chatAnalyticsProvider;

        private bm.a_2 pickerAnalyticsProvider;

        private bm.a_2 reactionAnalyticsProvider;

        private bm.a_2 routerProvider;

        private bm.a_2 analyticsPreferencesProvider;

        private bm.a_2 surveyApiProvider;

        private bm.a_2 npsSurveyInteractorProvider;

        private bm.a_2 mediaAnalyticsProvider;

        private bm.a_2 profileDataSourceProvider;

        private bm.a_2 pipelineProvider;

        private bm.a_2 stickersRepositoryProvider;

        private bm.a_2 stickerRepositoryModuleProvider;

        private bm.a_2 stickerViewModelProvider;

        private bm.a_2 contentApiProvider;

        private bm.a_2 reactionApiProvider;

        private bm.a_2 chatModuleProvider;

        private bm.a_2 reactionsProvider;

        private bm.a_2 chatRepositoryProvider;

        private bm.a_2 chatViewModelProvider;

        private bm.a_2 analyticsSinkProvider;

        private ComponentImpl(Long userId, ProfileLiveModel profileLiveModel, AppRouter appRouter, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PlayerViewModel playerViewModel, Clock clock, PendingPostStore pendingPostStore, ContentApi contentApi, ContainerApi containerApi, ReactionApi reactionApi, PersonApi personApi, FriendshipApi friendshipApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, EventBus eventBus, NotificationHandler notificationHandler, ResourceProvider resourceProvider, ConversationListContract conversationListContract, ChatAnalytics chatAnalytics, FeedPreferences feedPreferences, StickersRepository stickersRepository, ProfileAnalytics profileAnalytics, PickerAnalytics pickerAnalytics, AnalyticsPreferences analyticsPreferences, MediaAnalytics mediaAnalytics, AnalyticsSink analyticsSink) {
            this.logger = playerViewModel;
            this.userId = userId;
            // Runs after logger and userId are assigned. initialize reads only its parameters and
            // the provider fields it assigns itself.
            initialize(userId, profileLiveModel, appRouter, postAnalytics, reactionAnalytics, playerViewModel, clock, pendingPostStore, contentApi, containerApi, reactionApi, personApi, friendshipApi, postApi, threadApi, surveyApi, threadDao, eventBus, notificationHandler, resourceProvider, conversationListContract, chatAnalytics, feedPreferences, stickersRepository, profileAnalytics, pickerAnalytics, analyticsPreferences, mediaAnalytics, analyticsSink);
        }

        /**
         * Order matters: each provider field must be assigned before a later create call reads it.
         * stateProvider comes before QueryProvider.create, queryProvider before
         * PipelineProvider.create, reactionsProvider before ChatRepositoryModule.provide, and
         * stickerRepositoryModuleProvider before ChatViewModelModule.create. If a read moves above
         * its assignment, null is passed.
         */
        private void initialize(Long userId, ProfileLiveModel profileLiveModel, AppRouter appRouter, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PlayerViewModel playerViewModel, Clock clock, PendingPostStore pendingPostStore, ContentApi contentApi, ContainerApi containerApi, ReactionApi reactionApi, PersonApi personApi, FriendshipApi friendshipApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, EventBus eventBus, NotificationHandler notificationHandler, ResourceProvider resourceProvider, ConversationListContract conversationListContract, ChatAnalytics chatAnalytics, FeedPreferences feedPreferences, StickersRepository stickersRepository, ProfileAnalytics profileAnalytics, PickerAnalytics pickerAnalytics, AnalyticsPreferences analyticsPreferences, MediaAnalytics mediaAnalytics, AnalyticsSink analyticsSink) {
            bm.a_2 userIdInstance = ed.f_2.a(userId);
            this.userIdProvider = userIdInstance;
            bm.a_2 profileLiveModelInstance = ed.f_2.a(profileLiveModel);
            this.profileLiveModelProvider = profileLiveModelInstance;
            bm.a_2 friendshipApiInstance = ed.f_2.a(friendshipApi);
            this.friendshipApiProvider = friendshipApiInstance;
            bm.a_2 threadApiInstance = ed.f_2.a(threadApi);
            this.threadApiProvider = threadApiInstance;
            bm.a_2 threadDaoInstance = ed.f_2.a(threadDao);
            this.threadDaoProvider = threadDaoInstance;
            bm.a_2 personApiInstance = ed.f_2.a(personApi);
            this.personApiProvider = personApiInstance;
            bm.a_2 postApiInstance = ed.f_2.a(postApi);
            this.postApiProvider = postApiInstance;
            bm.a_2 eventBusInstance = ed.f_2.a(eventBus);
            this.eventBusProvider = eventBusInstance;
            bm.a_2 profileAnalyticsInstance = ed.f_2.a(profileAnalytics);
            this.profileAnalyticsProvider = profileAnalyticsInstance;
            bm.a_2 containerApiInstance = ed.f_2.a(containerApi);
            this.containerApiProvider = containerApiInstance;
            bm.a_2 postAnalyticsInstance = ed.f_2.a(postAnalytics);
            this.postAnalyticsProvider = postAnalyticsInstance;
            // StateProvider.create takes its eleven providers by position. The order here follows
            // its parameter list: user id, friendship, thread api, thread dao, person, post, live
            // model, event bus, profile analytics, container, post analytics.
            this.stateProvider = ed.d_2.a(StateProvider.create(this.userIdProvider, friendshipApiInstance, threadApiInstance, threadDaoInstance, personApiInstance, postApiInstance, profileLiveModelInstance, eventBusInstance, profileAnalyticsInstance, containerApiInstance, postAnalyticsInstance));
            bm.a_2 notificationHandlerInstance = ed.f_2.a(notificationHandler);
            this.notificationHandlerProvider = notificationHandlerInstance;
            bm.a_2 resourceProviderInstance = ed.f_2.a(resourceProvider);
            this.resourceProvider = resourceProviderInstance;
            bm.a_2 clockInstance = ed.f_2.a(clock);
            this.clockProvider = clockInstance;
            // The providers are matched by position, not by name. notificationHandlerInstance
            // fills QueryProvider's resourcesProvider slot and resourceProviderInstance fills its
            // cursorProvider slot, matching ProfileFeedUseCase's NotificationHandler and
            // ResourceProvider parameters.
            this.queryProvider = QueryProvider.create(this.userIdProvider, this.stateProvider, this.profileLiveModelProvider, notificationHandlerInstance, resourceProviderInstance, clockInstance);
            bm.a_2 conversationListContractInstance = ed.f_2.a(conversationListContract);
            this.conversationListContractProvider = conversationListContractInstance;
            bm.a_2 chatAnalyticsInstance = ed.f_2.a(chatAnalytics);
            this.chatAnalyticsProvider = chatAnalyticsInstance;
            bm.a_2 pickerAnalyticsInstance = ed.f_2.a(pickerAnalytics);
            this.pickerAnalyticsProvider = pickerAnalyticsInstance;
            bm.a_2 reactionAnalyticsInstance = ed.f_2.a(reactionAnalytics);
            this.reactionAnalyticsProvider = reactionAnalyticsInstance;
            bm.a_2 routerInstance = ed.f_2.a(appRouter);
            this.routerProvider = routerInstance;
            bm.a_2 analyticsPreferencesInstance = ed.f_2.a(analyticsPreferences);
            this.analyticsPreferencesProvider = analyticsPreferencesInstance;
            bm.a_2 surveyApiInstance = ed.f_2.a(surveyApi);
            this.surveyApiProvider = surveyApiInstance;
            // Reads this.resourceProvider, which is assigned a few lines above; this call must
            // stay below that assignment.
            this.npsSurveyInteractorProvider = ed.d_2.a(NpsSurveyInteractorFactory.create(analyticsPreferencesInstance, routerInstance, this.resourceProvider, surveyApiInstance));
            this.mediaAnalyticsProvider = ed.f_2.a(mediaAnalytics);
            bm.a_2 analyticsSinkInstance = ed.f_2.a(analyticsSink);
            this.analyticsSinkProvider = analyticsSinkInstance;
            bm.a_2 profileDataSourceScoped = ed.d_2.a(ProfileDataFactory.create(analyticsSinkInstance, this.personApiProvider, this.profileLiveModelProvider));
            this.profileDataSourceProvider = profileDataSourceScoped;
            // Fourteen providers, passed by position. chatAnalytics fills the pagerProvider slot,
            // pickerAnalytics configProvider, reactionAnalytics sessionProvider, the survey
            // interactor helperProvider, mediaAnalytics settingsProvider, and the profile data
            // source the last slot.
            this.pipelineProvider = PipelineProvider.create(this.userIdProvider, this.profileLiveModelProvider, this.queryProvider, this.conversationListContractProvider, this.chatAnalyticsProvider, this.pickerAnalyticsProvider, this.reactionAnalyticsProvider, this.postAnalyticsProvider, this.profileAnalyticsProvider, this.eventBusProvider, this.routerProvider, this.npsSurveyInteractorProvider, this.mediaAnalyticsProvider, profileDataSourceScoped);
            bm.a_2 stickersRepositoryInstance = ed.f_2.a(stickersRepository);
            this.stickersRepositoryProvider = stickersRepositoryInstance;
            bm.a_2 stickerRepositoryScoped = ed.d_2.a(StickerRepositoryModule.provide(stickersRepositoryInstance));
            this.stickerRepositoryModuleProvider = stickerRepositoryScoped;
            this.stickerViewModelProvider = StickerViewModelModule.create(stickerRepositoryScoped);
            this.contentApiProvider = ed.f_2.a(contentApi);
            bm.a_2 reactionApiInstance = ed.f_2.a(reactionApi);
            this.reactionApiProvider = reactionApiInstance;
            // ChatModule.provide takes no inputs, so this only has to precede the reactions
            // binding that consumes it.
            bm.a_2 chatModuleScoped = ed.d_2.a(ChatModule.provide());
            this.chatModuleProvider = chatModuleScoped;
            this.reactionsProvider = ed.d_2.a(ReactionsModule.provide(this.contentApiProvider, reactionApiInstance, this.containerApiProvider, this.reactionAnalyticsProvider, this.eventBusProvider, chatModuleScoped));
            bm.a_2 chatRepositoryScoped = ed.d_2.a(ChatRepositoryModule.provide(this.reactionsProvider));
            this.chatRepositoryProvider = chatRepositoryScoped;
            // Chat view models need both the chat repository and the sticker repository, so this
            // line must come after both are assigned.
            this.chatViewModelProvider = ChatViewModelModule.create(chatRepositoryScoped, this.stickerRepositoryModuleProvider);
        }

        // View model classes mapped to the providers that create them
        private Map viewModelProviderMap() {
            // ImmutableMap.of throws IllegalArgumentException on duplicate keys and
            // NullPointerException on null keys or values, so initialize must have assigned all
            // three provider fields first. A new map is built on every call, but it wraps the same
            // provider instances each time.
            return ImmutableMap.of(ProfileViewModel2.class, this.pipelineProvider, StickerViewModelKey.class, this.stickerViewModelProvider, ChatViewModelKey.class, this.chatViewModelProvider);
        }

        @Override
        public MapViewModelFactory viewModelFactory() {
            // Each call returns a new factory, but every factory uses the providers created once
            // in initialize.
            return new MapViewModelFactory(viewModelProviderMap());
        }

        @Override
        public PlayerViewModel getLogger() {
            return this.logger;
        }

        @Override
        public long getUserId() {
            // Unboxing a null userId would throw NullPointerException here.
            return this.userId.longValue();
        }
    }
}
