package app.pritenex;

import android.app.Application;

import app.clipboard.ClipboardProvider;
import app.feed.PendingPostStore;
import app.invite.ThirdPartyInviteRepositoryFactory;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ReactionApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.player.PlayerViewModel;
import app.prefs.FeedPreferences;
import app.prefs.PinnedThreadsRepository;
import app.profile.ProfileLiveModel;
import app.reactions.ReactionStateFactory;
import app.reactions.ReactionsViewModel;
import app.reactions.ReactionsViewModelFactory;
import app.reactionsdata.ReactionsRepositoryFactory;
import app.reactionsdomain.ReactionsInteractorFactory;
import app.res.ResourceProvider;
import app.sticker.StickersRepository;
import app.stickerpicker.StickerPickerViewModel;
import app.stickerpicker.StickerPickerViewModelFactory;
import app.stickers.StickersInteractorFactory;
import app.survey.NpsSurveyInteractorFactory;
import app.thread.sync.ThreadSyncManagerFactory;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;

import analytics2.AnalyticsPreferences;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ReactionAnalytics;

import com.google.common.collect.ImmutableMap;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import java.util.Map;

import thread.data.ThreadDao;

/**
 * Callers reach the component only through builder(), since both nested classes are private.
 */
public abstract class AppComponent {

    /**
     * Builds the whole provider graph once, in its constructor, and serves every getter from it.
     */
    private static final class ComponentImpl implements AppComponentApi {
        private bm.a_2 analyticsEnabledProvider;
        private bm.a_2 analyticsPreferencesProvider;
        private bm.a_2 applicationProvider;
        private bm.a_2 cacheTimeProvider;
        private bm.a_2 clipboardProviderProvider;
        private final Boolean debugEnabled;
        private bm.a_2 debugEnabledProvider;
        private bm.a_2 eventBusProvider;
        private bm.a_2 feedPreferencesProvider;
        private final ComponentImpl component = this;
        private final Long cacheTime;
        private final PlayerViewModel playerViewModel;
        private final Boolean analyticsEnabled;

        private bm.a_2 containerApiProvider;
        private bm.a_2 contentApiProvider;
        private bm.a_2 reactionStateProvider;
        private bm.a_2 reactionsViewModelProvider;
        private bm.a_2 reactionsInteractorProvider;
        private bm.a_2 npsSurveyInteractorProvider;
        private bm.a_2 personApiProvider;
        private bm.a_2 pendingPostStoreProvider;
        private bm.a_2 pickerAnalyticsProvider;
        private bm.a_2 pinnedThreadsRepositoryProvider;
        private bm.a_2 postApiProvider;
        private bm.a_2 postAnalyticsProvider;
        private bm.a_2 profileLiveModelProvider;
        private bm.a_2 reactionApiProvider;
        private bm.a_2 reactionAnalyticsProvider;
        private bm.a_2 reactionsProvider;
        private bm.a_2 resourceProviderProvider;
        private bm.a_2 routerProvider;
        private bm.a_2 stickersRepositoryProvider;
        private bm.a_2 stickersProvider;
        private bm.a_2 stickersEntryProvider;
        private bm.a_2 surveyApiProvider;
        private bm.a_2 threadApiProvider;
        private bm.a_2 threadDaoProvider;
        private bm.a_2 priteNexInteractorProvider;
        private bm.a_2 priteNexViewModelProvider;
        private bm.a_2 threadRepositoryProvider;
        private bm.a_2 threadSyncManagerProvider;
        private bm.a_2 thirdPartyInviteRepositoryProvider;

        /**
         * Order matters. Each factory receives a provider field as it is at the moment of the
         * call, so a field used as an argument must be assigned on an earlier line. Moving an
         * assignment below its first use hands null to that factory.
         */
        private void initialize(Long cacheTime, ContentApi contentApi, ReactionApi reactionApi, ContainerApi containerApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PickerAnalytics pickerAnalytics, Application application, AppRouter appRouter, ResourceProvider resourceProvider, FeedPreferences feedPreferences, PinnedThreadsRepository pinnedThreadsRepository, ThreadRepository threadRepository, PendingPostStore pendingPostStore, EventBus eventBus, ProfileLiveModel profileLiveModel, PlayerViewModel playerViewModel, StickersRepository stickersRepository, PersonApi personApi, Boolean debugEnabled, Boolean analyticsEnabled, AnalyticsPreferences analyticsPreferences, ClipboardProvider clipboardProvider) {
            // The same boxed cacheTime feeds the sync manager, the feed interactor and the feed
            // view model.
            this.cacheTimeProvider = ed.f_2.a(cacheTime);
            this.applicationProvider = ed.f_2.a(application);
            this.profileLiveModelProvider = ed.f_2.a(profileLiveModel);
            this.postApiProvider = ed.f_2.a(postApi);
            this.threadApiProvider = ed.f_2.a(threadApi);
            this.containerApiProvider = ed.f_2.a(containerApi);
            this.threadDaoProvider = ed.f_2.a(threadDao);
            this.pendingPostStoreProvider = ed.f_2.a(pendingPostStore);
            this.eventBusProvider = ed.f_2.a(eventBus);
            this.personApiProvider = ed.f_2.a(personApi);
            this.pickerAnalyticsProvider = ed.f_2.a(pickerAnalytics);
            this.postAnalyticsProvider = ed.f_2.a(postAnalytics);
            // Every one of its eleven inputs is assigned above. It must come before the feed
            // interactor, which takes it.
            this.threadSyncManagerProvider = ed.d_2.a(ThreadSyncManagerFactory.create(this.cacheTimeProvider, this.postApiProvider, this.threadApiProvider, this.containerApiProvider, this.threadDaoProvider, this.pendingPostStoreProvider, this.eventBusProvider, this.profileLiveModelProvider, this.personApiProvider, this.pickerAnalyticsProvider, this.postAnalyticsProvider));
            this.pinnedThreadsRepositoryProvider = ed.f_2.a(pinnedThreadsRepository);
            // pinnedThreadsRepositoryProvider is assigned on the line above, just in time.
            this.priteNexInteractorProvider = ed.d_2.a(PriteNexInteractorFactory.createFactory(this.cacheTimeProvider, this.threadSyncManagerProvider, this.pinnedThreadsRepositoryProvider));
            this.threadRepositoryProvider = ed.f_2.a(threadRepository);
            this.routerProvider = ed.f_2.a(appRouter);
            this.feedPreferencesProvider = ed.f_2.a(feedPreferences);
            this.debugEnabledProvider = ed.f_2.a(debugEnabled);
            this.analyticsEnabledProvider = ed.f_2.a(analyticsEnabled);
            this.analyticsPreferencesProvider = ed.f_2.a(analyticsPreferences);
            this.resourceProviderProvider = ed.f_2.a(resourceProvider);
            this.surveyApiProvider = ed.f_2.a(surveyApi);
            // Uses the analytics preferences, router, resource provider and survey API assigned in
            // the lines just above.
            this.npsSurveyInteractorProvider = ed.d_2.a(NpsSurveyInteractorFactory.create(this.analyticsPreferencesProvider, this.routerProvider, this.resourceProviderProvider, this.surveyApiProvider));
            this.clipboardProviderProvider = ed.f_2.a(clipboardProvider);
            // Reuses the same threadApiProvider that the sync manager received.
            this.thirdPartyInviteRepositoryProvider = ed.d_2.a(ThirdPartyInviteRepositoryFactory.create(this.threadApiProvider));
            // All sixteen inputs must already be set, including the clipboard and invite providers
            // from the two lines above. Unlike the interactors, this factory is stored directly,
            // not passed through ed.d_2.a.
            this.priteNexViewModelProvider = PriteNexViewModelFactory.create(this.cacheTimeProvider, this.applicationProvider, this.profileLiveModelProvider, this.priteNexInteractorProvider, this.threadRepositoryProvider, this.routerProvider, this.eventBusProvider, this.threadDaoProvider, this.pickerAnalyticsProvider, this.feedPreferencesProvider, this.postAnalyticsProvider, this.debugEnabledProvider, this.analyticsEnabledProvider, this.npsSurveyInteractorProvider, this.clipboardProviderProvider, this.thirdPartyInviteRepositoryProvider);
            this.stickersRepositoryProvider = ed.f_2.a(stickersRepository);
            // The sticker picker and the reactions view model share this one provider.
            this.stickersProvider = ed.d_2.a(StickersInteractorFactory.create(this.stickersRepositoryProvider));
            this.stickersEntryProvider = StickerPickerViewModelFactory.create(this.stickersProvider);
            this.contentApiProvider = ed.f_2.a(contentApi);
            this.reactionApiProvider = ed.f_2.a(reactionApi);
            this.reactionAnalyticsProvider = ed.f_2.a(reactionAnalytics);
            // Takes no inputs, so its position only has to precede the reactions repository.
            this.reactionStateProvider = ed.d_2.a(ReactionStateFactory.create());
            // Shares containerApiProvider and eventBusProvider with the sync manager.
            this.reactionsProvider = ed.d_2.a(ReactionsRepositoryFactory.create(this.contentApiProvider, this.reactionApiProvider, this.containerApiProvider, this.reactionAnalyticsProvider, this.eventBusProvider, this.reactionStateProvider));
            this.reactionsInteractorProvider = ed.d_2.a(ReactionsInteractorFactory.create(this.reactionsProvider));
            // Needs both the reactions interactor and stickersProvider assigned above.
            this.reactionsViewModelProvider = ReactionsViewModelFactory.create(this.reactionsInteractorProvider, this.stickersProvider);
        }

        // View model classes mapped to their providers.
        private Map viewModelProviders() {
            // Guava's ImmutableMap.of rejects duplicate keys and null values. Each class may
            // appear only once, and all three providers must be set before this runs.
            return ImmutableMap.of(PriteNexViewModel.class, this.priteNexViewModelProvider, StickerPickerViewModel.class, this.stickersEntryProvider, ReactionsViewModel.class, this.reactionsViewModelProvider);
        }

        /**
         * Stores the four values the getters return directly, then wires the graph.
         */
        private ComponentImpl(Long cacheTime, ContentApi contentApi, ReactionApi reactionApi, ContainerApi containerApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PickerAnalytics pickerAnalytics, Application application, AppRouter appRouter, ResourceProvider resourceProvider, FeedPreferences feedPreferences, PinnedThreadsRepository pinnedThreadsRepository, ThreadRepository threadRepository, PendingPostStore pendingPostStore, EventBus eventBus, ProfileLiveModel profileLiveModel, PlayerViewModel playerViewModel, StickersRepository stickersRepository, PersonApi personApi, Boolean debugEnabled, Boolean analyticsEnabled, AnalyticsPreferences analyticsPreferences, ClipboardProvider clipboardProvider) {
            this.cacheTime = cacheTime;
            this.playerViewModel = playerViewModel;
            this.debugEnabled = debugEnabled;
            this.analyticsEnabled = analyticsEnabled;
            initialize(cacheTime, contentApi, reactionApi, containerApi, postApi, threadApi, surveyApi, threadDao, postAnalytics, reactionAnalytics, pickerAnalytics, application, appRouter, resourceProvider, feedPreferences, pinnedThreadsRepository, threadRepository, pendingPostStore, eventBus, profileLiveModel, playerViewModel, stickersRepository, personApi, debugEnabled, analyticsEnabled, analyticsPreferences, clipboardProvider);
        }

        @Override
        public long getCacheTime() {
            // Unboxes the stored Long; a null here would throw NullPointerException.
            return this.cacheTime;
        }

        @Override
        public MapViewModelFactory getViewModelFactory() {
            // Each call wraps a fresh map, but the providers inside it are shared by every factory
            // returned.
            return new MapViewModelFactory(viewModelProviders());
        }

        @Override
        public PlayerViewModel getPlayerViewModel() {
            return this.playerViewModel;
        }
    }

    /**
     * Every call starts a separate Builder with all fields null.
     */
    public static AppComponentApi.ComponentBuilder builder() {
        return new Builder();
    }


    /**
     * Setters may be called repeatedly, and the last value wins. build() forwards all 27 fields.
     */
    private static final class Builder implements AppComponentApi.ComponentBuilder {
        private Long cacheTime;
        private ContentApi contentApi;
        private ReactionApi reactionApi;
        private ContainerApi containerApi;
        private PostApi postApi;
        private ThreadApi threadApi;
        private SurveyApi surveyApi;
        private ThreadDao threadDao;
        private PostAnalytics postAnalytics;
        private ReactionAnalytics reactionAnalytics;
        private PickerAnalytics pickerAnalytics;
        private Application application;
        private AppRouter router;
        private ResourceProvider resourceProvider;
        private FeedPreferences feedPreferences;
        private PinnedThreadsRepository pinnedThreadsRepository;
        private ThreadRepository threadRepository;
        private PendingPostStore pendingPostStore;
        private EventBus eventBus;
        private ProfileLiveModel profileLiveModel;
        private PlayerViewModel playerViewModel;
        private StickersRepository stickersRepository;
        private PersonApi personApi;
        private Boolean debugEnabled;
        private Boolean analyticsEnabled;
        private AnalyticsPreferences analyticsPreferences;
        private ClipboardProvider clipboardProvider;

        @Override
        public Builder surveyApi(SurveyApi surveyApi) {
            this.surveyApi = (SurveyApi) ed.h_2.b(surveyApi);
            return this;
        }

        @Override
        public Builder threadApi(ThreadApi threadApi) {
            this.threadApi = (ThreadApi) ed.h_2.b(threadApi);
            return this;
        }

        @Override
        public Builder cacheTime(long cacheTime) {
            // Boxed so that it can be stored and handled like the object-typed fields.
            this.cacheTime = (Long) ed.h_2.b(Long.valueOf(cacheTime));
            return this;
        }

        @Override
        public Builder threadDao(ThreadDao threadDao) {
            this.threadDao = (ThreadDao) ed.h_2.b(threadDao);
            return this;
        }

        @Override
        public Builder application(Application application) {
            this.application = (Application) ed.h_2.b(application);
            return this;
        }

        @Override
        public Builder router(AppRouter appRouter) {
            this.router = (AppRouter) ed.h_2.b(appRouter);
            return this;
        }

        @Override
        public Builder resourceProvider(ResourceProvider resourceProvider) {
            this.resourceProvider = (ResourceProvider) ed.h_2.b(resourceProvider);
            return this;
        }

        @Override
        public Builder feedPreferences(FeedPreferences feedPreferences) {
            this.feedPreferences = (FeedPreferences) ed.h_2.b(feedPreferences);
            return this;
        }

        @Override
        public Builder pinnedThreadsRepository(PinnedThreadsRepository pinnedThreadsRepository) {
            this.pinnedThreadsRepository = (PinnedThreadsRepository) ed.h_2.b(pinnedThreadsRepository);
            return this;
        }

        @Override
        public Builder threadRepository(ThreadRepository threadRepository) {
            this.threadRepository = (ThreadRepository) ed.h_2.b(threadRepository);
            return this;
        }

        @Override
        public Builder pendingPostStore(PendingPostStore pendingPostStore) {
            this.pendingPostStore = (PendingPostStore) ed.h_2.b(pendingPostStore);
            return this;
        }

        @Override
        public Builder eventBus(EventBus eventBus) {
            this.eventBus = (EventBus) ed.h_2.b(eventBus);
            return this;
        }

        @Override
        public Builder profileLiveModel(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = (ProfileLiveModel) ed.h_2.b(profileLiveModel);
            return this;
        }

        @Override
        public Builder playerViewModel(PlayerViewModel playerViewModel) {
            this.playerViewModel = (PlayerViewModel) ed.h_2.b(playerViewModel);
            return this;
        }

        @Override
        public Builder stickersRepository(StickersRepository stickersRepository) {
            this.stickersRepository = (StickersRepository) ed.h_2.b(stickersRepository);
            return this;
        }

        @Override
        public Builder personApi(PersonApi personApi) {
            this.personApi = (PersonApi) ed.h_2.b(personApi);
            return this;
        }

        @Override
        public Builder debugEnabled(boolean debugEnabled) {
            // Boxed like cacheTime. analyticsEnabled uses the same pattern.
            this.debugEnabled = (Boolean) ed.h_2.b(Boolean.valueOf(debugEnabled));
            return this;
        }

        @Override
        public Builder analyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = (Boolean) ed.h_2.b(Boolean.valueOf(analyticsEnabled));
            return this;
        }

        @Override
        public Builder analyticsPreferences(AnalyticsPreferences analyticsPreferences) {
            this.analyticsPreferences = (AnalyticsPreferences) ed.h_2.b(analyticsPreferences);
            return this;
        }

        @Override
        public Builder clipboardProvider(ClipboardProvider clipboardProvider) {
            this.clipboardProvider = (ClipboardProvider) ed.h_2.b(clipboardProvider);
            return this;
        }

        @Override
        public Builder contentApi(ContentApi contentApi) {
            this.contentApi = (ContentApi) ed.h_2.b(contentApi);
            return this;
        }

        @Override
        public Builder reactionApi(ReactionApi reactionApi) {
            this.reactionApi = (ReactionApi) ed.h_2.b(reactionApi);
            return this;
        }

        @Override
        public Builder containerApi(ContainerApi containerApi) {
            this.containerApi = (ContainerApi) ed.h_2.b(containerApi);
            return this;
        }

        @Override
        public Builder postApi(PostApi postApi) {
            this.postApi = (PostApi) ed.h_2.b(postApi);
            return this;
        }

        @Override
        public Builder postAnalytics(PostAnalytics postAnalytics) {
            this.postAnalytics = (PostAnalytics) ed.h_2.b(postAnalytics);
            return this;
        }

        @Override
        public Builder reactionAnalytics(ReactionAnalytics reactionAnalytics) {
            this.reactionAnalytics = (ReactionAnalytics) ed.h_2.b(reactionAnalytics);
            return this;
        }

        @Override
        public Builder pickerAnalytics(PickerAnalytics pickerAnalytics) {
            this.pickerAnalytics = (PickerAnalytics) ed.h_2.b(pickerAnalytics);
            return this;
        }

        @Override
        public AppComponentApi build() {
            // All 27 fields pass through ed.h_2.a with their type before any component is
            // constructed.
            ed.h_2.a(this.cacheTime, Long.class);
            ed.h_2.a(this.contentApi, ContentApi.class);
            ed.h_2.a(this.reactionApi, ReactionApi.class);
            ed.h_2.a(this.containerApi, ContainerApi.class);
            ed.h_2.a(this.postApi, PostApi.class);
            ed.h_2.a(this.threadApi, ThreadApi.class);
            ed.h_2.a(this.surveyApi, SurveyApi.class);
            ed.h_2.a(this.threadDao, ThreadDao.class);
            ed.h_2.a(this.postAnalytics, PostAnalytics.class);
            ed.h_2.a(this.reactionAnalytics, ReactionAnalytics.class);
            ed.h_2.a(this.pickerAnalytics, PickerAnalytics.class);
            ed.h_2.a(this.application, Application.class);
            ed.h_2.a(this.router, AppRouter.class);
            ed.h_2.a(this.resourceProvider, ResourceProvider.class);
            ed.h_2.a(this.feedPreferences, FeedPreferences.class);
            ed.h_2.a(this.pinnedThreadsRepository, PinnedThreadsRepository.class);
            ed.h_2.a(this.threadRepository, ThreadRepository.class);
            ed.h_2.a(this.pendingPostStore, PendingPostStore.class);
            ed.h_2.a(this.eventBus, EventBus.class);
            ed.h_2.a(this.profileLiveModel, ProfileLiveModel.class);
            ed.h_2.a(this.playerViewModel, PlayerViewModel.class);
            ed.h_2.a(this.stickersRepository, StickersRepository.class);
            ed.h_2.a(this.personApi, PersonApi.class);
            // debugEnabled and analyticsEnabled are checked with the same class, so the class
            // alone does not tell them apart.
            ed.h_2.a(this.debugEnabled, Boolean.class);
            ed.h_2.a(this.analyticsEnabled, Boolean.class);
            ed.h_2.a(this.analyticsPreferences, AnalyticsPreferences.class);
            ed.h_2.a(this.clipboardProvider, ClipboardProvider.class);
            // Arguments are positional and must match ComponentImpl's parameter order.
            // debugEnabled and analyticsEnabled are both Boolean, so swapping them would still
            // compile.
            return new ComponentImpl(this.cacheTime, this.contentApi, this.reactionApi, this.containerApi, this.postApi, this.threadApi, this.surveyApi, this.threadDao, this.postAnalytics, this.reactionAnalytics, this.pickerAnalytics, this.application, this.router, this.resourceProvider, this.feedPreferences, this.pinnedThreadsRepository, this.threadRepository, this.pendingPostStore, this.eventBus, this.profileLiveModel, this.playerViewModel, this.stickersRepository, this.personApi, this.debugEnabled, this.analyticsEnabled, this.analyticsPreferences, this.clipboardProvider);
        }
    }
}
