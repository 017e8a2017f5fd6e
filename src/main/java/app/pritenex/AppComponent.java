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
import preferences.FeedPreferences;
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
import app.thread.sync.ComponentProvider;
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
        private javax.inject.Provider analyticsEnabledProvider;
        private javax.inject.Provider analyticsPreferencesProvider;
        private javax.inject.Provider applicationProvider;
        private javax.inject.Provider cacheTimeProvider;
        private javax.inject.Provider clipboardProviderProvider;
        private final Boolean debugEnabled;
        private javax.inject.Provider debugEnabledProvider;
        private javax.inject.Provider eventBusProvider;
        private javax.inject.Provider feedPreferencesProvider;
        private final ComponentImpl component = this;
        private final Long cacheTime;
        private final PlayerViewModel playerViewModel;
        private final Boolean analyticsEnabled;

        private javax.inject.Provider containerApiProvider;
        private javax.inject.Provider contentApiProvider;
        private javax.inject.Provider reactionStateProvider;
        private javax.inject.Provider reactionsViewModelProvider;
        private javax.inject.Provider reactionsInteractorProvider;
        private javax.inject.Provider npsSurveyInteractorProvider;
        private javax.inject.Provider personApiProvider;
        private javax.inject.Provider pendingPostStoreProvider;
        private javax.inject.Provider pickerAnalyticsProvider;
        private javax.inject.Provider pinnedThreadsRepositoryProvider;
        private javax.inject.Provider postApiProvider;
        private javax.inject.Provider postAnalyticsProvider;
        private javax.inject.Provider profileLiveModelProvider;
        private javax.inject.Provider reactionApiProvider;
        private javax.inject.Provider reactionAnalyticsProvider;
        private javax.inject.Provider reactionsProvider;
        private javax.inject.Provider resourceProviderProvider;
        private javax.inject.Provider routerProvider;
        private javax.inject.Provider stickersRepositoryProvider;
        private javax.inject.Provider stickersProvider;
        private javax.inject.Provider stickersEntryProvider;
        private javax.inject.Provider surveyApiProvider;
        private javax.inject.Provider threadApiProvider;
        private javax.inject.Provider threadDaoProvider;
        private javax.inject.Provider priteNexInteractorProvider;
        private javax.inject.Provider priteNexViewModelProvider;
        private javax.inject.Provider threadRepositoryProvider;
        private javax.inject.Provider threadSyncManagerProvider;
        private javax.inject.Provider thirdPartyInviteRepositoryProvider;

        /**
         * Order matters. Each factory receives a provider field as it is at the moment of the
         * call, so a field used as an argument must be assigned on an earlier line. Moving an
         * assignment below its first use hands null to that factory.
         */
        private void initialize(Long cacheTime, ContentApi contentApi, ReactionApi reactionApi, ContainerApi containerApi, PostApi postApi, ThreadApi threadApi, SurveyApi surveyApi, ThreadDao threadDao, PostAnalytics postAnalytics, ReactionAnalytics reactionAnalytics, PickerAnalytics pickerAnalytics, Application application, AppRouter appRouter, ResourceProvider resourceProvider, FeedPreferences feedPreferences, PinnedThreadsRepository pinnedThreadsRepository, ThreadRepository threadRepository, PendingPostStore pendingPostStore, EventBus eventBus, ProfileLiveModel profileLiveModel, PlayerViewModel playerViewModel, StickersRepository stickersRepository, PersonApi personApi, Boolean debugEnabled, Boolean analyticsEnabled, AnalyticsPreferences analyticsPreferences, ClipboardProvider clipboardProvider) {
            // The same boxed cacheTime feeds the sync manager, the feed interactor and the feed
            // view model.
            this.cacheTimeProvider = dagger.internal.InstanceFactory.create(cacheTime);
            this.applicationProvider = dagger.internal.InstanceFactory.create(application);
            this.profileLiveModelProvider = dagger.internal.InstanceFactory.create(profileLiveModel);
            this.postApiProvider = dagger.internal.InstanceFactory.create(postApi);
            this.threadApiProvider = dagger.internal.InstanceFactory.create(threadApi);
            this.containerApiProvider = dagger.internal.InstanceFactory.create(containerApi);
            this.threadDaoProvider = dagger.internal.InstanceFactory.create(threadDao);
            this.pendingPostStoreProvider = dagger.internal.InstanceFactory.create(pendingPostStore);
            this.eventBusProvider = dagger.internal.InstanceFactory.create(eventBus);
            this.personApiProvider = dagger.internal.InstanceFactory.create(personApi);
            this.pickerAnalyticsProvider = dagger.internal.InstanceFactory.create(pickerAnalytics);
            this.postAnalyticsProvider = dagger.internal.InstanceFactory.create(postAnalytics);
            // Every one of its eleven inputs is assigned above. It must come before the feed
            // interactor, which takes it.
            this.threadSyncManagerProvider = dagger.internal.DoubleCheck.provider(ComponentProvider.create(this.cacheTimeProvider, this.postApiProvider, this.threadApiProvider, this.containerApiProvider, this.threadDaoProvider, this.pendingPostStoreProvider, this.eventBusProvider, this.profileLiveModelProvider, this.personApiProvider, this.pickerAnalyticsProvider, this.postAnalyticsProvider));
            this.pinnedThreadsRepositoryProvider = dagger.internal.InstanceFactory.create(pinnedThreadsRepository);
            // pinnedThreadsRepositoryProvider is assigned on the line above, just in time.
            this.priteNexInteractorProvider = dagger.internal.DoubleCheck.provider(PriteNexInteractorFactory.createFactory(this.cacheTimeProvider, this.threadSyncManagerProvider, this.pinnedThreadsRepositoryProvider));
            this.threadRepositoryProvider = dagger.internal.InstanceFactory.create(threadRepository);
            this.routerProvider = dagger.internal.InstanceFactory.create(appRouter);
            this.feedPreferencesProvider = dagger.internal.InstanceFactory.create(feedPreferences);
            this.debugEnabledProvider = dagger.internal.InstanceFactory.create(debugEnabled);
            this.analyticsEnabledProvider = dagger.internal.InstanceFactory.create(analyticsEnabled);
            this.analyticsPreferencesProvider = dagger.internal.InstanceFactory.create(analyticsPreferences);
            this.resourceProviderProvider = dagger.internal.InstanceFactory.create(resourceProvider);
            this.surveyApiProvider = dagger.internal.InstanceFactory.create(surveyApi);
            // Uses the analytics preferences, router, resource provider and survey API assigned in
            // the lines just above.
            this.npsSurveyInteractorProvider = dagger.internal.DoubleCheck.provider(NpsSurveyInteractorFactory.create(this.analyticsPreferencesProvider, this.routerProvider, this.resourceProviderProvider, this.surveyApiProvider));
            this.clipboardProviderProvider = dagger.internal.InstanceFactory.create(clipboardProvider);
            // Reuses the same threadApiProvider that the sync manager received.
            this.thirdPartyInviteRepositoryProvider = dagger.internal.DoubleCheck.provider(ThirdPartyInviteRepositoryFactory.create(this.threadApiProvider));
            // All sixteen inputs must already be set, including the clipboard and invite providers
            // from the two lines above. Unlike the interactors, this factory is stored directly,
            // not passed through dagger.internal.DoubleCheck.provider.
            this.priteNexViewModelProvider = PriteNexViewModelFactory.create(this.cacheTimeProvider, this.applicationProvider, this.profileLiveModelProvider, this.priteNexInteractorProvider, this.threadRepositoryProvider, this.routerProvider, this.eventBusProvider, this.threadDaoProvider, this.pickerAnalyticsProvider, this.feedPreferencesProvider, this.postAnalyticsProvider, this.debugEnabledProvider, this.analyticsEnabledProvider, this.npsSurveyInteractorProvider, this.clipboardProviderProvider, this.thirdPartyInviteRepositoryProvider);
            this.stickersRepositoryProvider = dagger.internal.InstanceFactory.create(stickersRepository);
            // The sticker picker and the reactions view model share this one provider.
            this.stickersProvider = dagger.internal.DoubleCheck.provider(StickersInteractorFactory.create(this.stickersRepositoryProvider));
            this.stickersEntryProvider = StickerPickerViewModelFactory.create(this.stickersProvider);
            this.contentApiProvider = dagger.internal.InstanceFactory.create(contentApi);
            this.reactionApiProvider = dagger.internal.InstanceFactory.create(reactionApi);
            this.reactionAnalyticsProvider = dagger.internal.InstanceFactory.create(reactionAnalytics);
            // Takes no inputs, so its position only has to precede the reactions repository.
            this.reactionStateProvider = dagger.internal.DoubleCheck.provider(ReactionStateFactory.create());
            // Shares containerApiProvider and eventBusProvider with the sync manager.
            this.reactionsProvider = dagger.internal.DoubleCheck.provider(ReactionsRepositoryFactory.create(this.contentApiProvider, this.reactionApiProvider, this.containerApiProvider, this.reactionAnalyticsProvider, this.eventBusProvider, this.reactionStateProvider));
            this.reactionsInteractorProvider = dagger.internal.DoubleCheck.provider(ReactionsInteractorFactory.create(this.reactionsProvider));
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
            this.surveyApi = (SurveyApi) dagger.internal.Preconditions.checkNotNull(surveyApi);
            return this;
        }

        @Override
        public Builder threadApi(ThreadApi threadApi) {
            this.threadApi = (ThreadApi) dagger.internal.Preconditions.checkNotNull(threadApi);
            return this;
        }

        @Override
        public Builder cacheTime(long cacheTime) {
            // Boxed so that it can be stored and handled like the object-typed fields.
            this.cacheTime = (Long) dagger.internal.Preconditions.checkNotNull(Long.valueOf(cacheTime));
            return this;
        }

        @Override
        public Builder threadDao(ThreadDao threadDao) {
            this.threadDao = (ThreadDao) dagger.internal.Preconditions.checkNotNull(threadDao);
            return this;
        }

        @Override
        public Builder application(Application application) {
            this.application = (Application) dagger.internal.Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder router(AppRouter appRouter) {
            this.router = (AppRouter) dagger.internal.Preconditions.checkNotNull(appRouter);
            return this;
        }

        @Override
        public Builder resourceProvider(ResourceProvider resourceProvider) {
            this.resourceProvider = (ResourceProvider) dagger.internal.Preconditions.checkNotNull(resourceProvider);
            return this;
        }

        @Override
        public Builder feedPreferences(FeedPreferences feedPreferences) {
            this.feedPreferences = (FeedPreferences) dagger.internal.Preconditions.checkNotNull(feedPreferences);
            return this;
        }

        @Override
        public Builder pinnedThreadsRepository(PinnedThreadsRepository pinnedThreadsRepository) {
            this.pinnedThreadsRepository = (PinnedThreadsRepository) dagger.internal.Preconditions.checkNotNull(pinnedThreadsRepository);
            return this;
        }

        @Override
        public Builder threadRepository(ThreadRepository threadRepository) {
            this.threadRepository = (ThreadRepository) dagger.internal.Preconditions.checkNotNull(threadRepository);
            return this;
        }

        @Override
        public Builder pendingPostStore(PendingPostStore pendingPostStore) {
            this.pendingPostStore = (PendingPostStore) dagger.internal.Preconditions.checkNotNull(pendingPostStore);
            return this;
        }

        @Override
        public Builder eventBus(EventBus eventBus) {
            this.eventBus = (EventBus) dagger.internal.Preconditions.checkNotNull(eventBus);
            return this;
        }

        @Override
        public Builder profileLiveModel(ProfileLiveModel profileLiveModel) {
            this.profileLiveModel = (ProfileLiveModel) dagger.internal.Preconditions.checkNotNull(profileLiveModel);
            return this;
        }

        @Override
        public Builder playerViewModel(PlayerViewModel playerViewModel) {
            this.playerViewModel = (PlayerViewModel) dagger.internal.Preconditions.checkNotNull(playerViewModel);
            return this;
        }

        @Override
        public Builder stickersRepository(StickersRepository stickersRepository) {
            this.stickersRepository = (StickersRepository) dagger.internal.Preconditions.checkNotNull(stickersRepository);
            return this;
        }

        @Override
        public Builder personApi(PersonApi personApi) {
            this.personApi = (PersonApi) dagger.internal.Preconditions.checkNotNull(personApi);
            return this;
        }

        @Override
        public Builder debugEnabled(boolean debugEnabled) {
            // Boxed like cacheTime. analyticsEnabled uses the same pattern.
            this.debugEnabled = (Boolean) dagger.internal.Preconditions.checkNotNull(Boolean.valueOf(debugEnabled));
            return this;
        }

        @Override
        public Builder analyticsEnabled(boolean analyticsEnabled) {
            this.analyticsEnabled = (Boolean) dagger.internal.Preconditions.checkNotNull(Boolean.valueOf(analyticsEnabled));
            return this;
        }

        @Override
        public Builder analyticsPreferences(AnalyticsPreferences analyticsPreferences) {
            this.analyticsPreferences = (AnalyticsPreferences) dagger.internal.Preconditions.checkNotNull(analyticsPreferences);
            return this;
        }

        @Override
        public Builder clipboardProvider(ClipboardProvider clipboardProvider) {
            this.clipboardProvider = (ClipboardProvider) dagger.internal.Preconditions.checkNotNull(clipboardProvider);
            return this;
        }

        @Override
        public Builder contentApi(ContentApi contentApi) {
            this.contentApi = (ContentApi) dagger.internal.Preconditions.checkNotNull(contentApi);
            return this;
        }

        @Override
        public Builder reactionApi(ReactionApi reactionApi) {
            this.reactionApi = (ReactionApi) dagger.internal.Preconditions.checkNotNull(reactionApi);
            return this;
        }

        @Override
        public Builder containerApi(ContainerApi containerApi) {
            this.containerApi = (ContainerApi) dagger.internal.Preconditions.checkNotNull(containerApi);
            return this;
        }

        @Override
        public Builder postApi(PostApi postApi) {
            this.postApi = (PostApi) dagger.internal.Preconditions.checkNotNull(postApi);
            return this;
        }

        @Override
        public Builder postAnalytics(PostAnalytics postAnalytics) {
            this.postAnalytics = (PostAnalytics) dagger.internal.Preconditions.checkNotNull(postAnalytics);
            return this;
        }

        @Override
        public Builder reactionAnalytics(ReactionAnalytics reactionAnalytics) {
            this.reactionAnalytics = (ReactionAnalytics) dagger.internal.Preconditions.checkNotNull(reactionAnalytics);
            return this;
        }

        @Override
        public Builder pickerAnalytics(PickerAnalytics pickerAnalytics) {
            this.pickerAnalytics = (PickerAnalytics) dagger.internal.Preconditions.checkNotNull(pickerAnalytics);
            return this;
        }

        @Override
        public AppComponentApi build() {
            // All 27 fields pass through dagger.internal.Preconditions.checkBuilderRequirement with their type before any component is
            // constructed.
            dagger.internal.Preconditions.checkBuilderRequirement(this.cacheTime, Long.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.contentApi, ContentApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.reactionApi, ReactionApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.containerApi, ContainerApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.postApi, PostApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.threadApi, ThreadApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.surveyApi, SurveyApi.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.threadDao, ThreadDao.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.postAnalytics, PostAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.reactionAnalytics, ReactionAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.pickerAnalytics, PickerAnalytics.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.application, Application.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.router, AppRouter.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.resourceProvider, ResourceProvider.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.feedPreferences, FeedPreferences.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.pinnedThreadsRepository, PinnedThreadsRepository.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.threadRepository, ThreadRepository.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.pendingPostStore, PendingPostStore.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.eventBus, EventBus.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.profileLiveModel, ProfileLiveModel.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.playerViewModel, PlayerViewModel.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.stickersRepository, StickersRepository.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.personApi, PersonApi.class);
            // debugEnabled and analyticsEnabled are checked with the same class, so the class
            // alone does not tell them apart.
            dagger.internal.Preconditions.checkBuilderRequirement(this.debugEnabled, Boolean.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.analyticsEnabled, Boolean.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.analyticsPreferences, AnalyticsPreferences.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.clipboardProvider, ClipboardProvider.class);
            // Arguments are positional and must match ComponentImpl's parameter order.
            // debugEnabled and analyticsEnabled are both Boolean, so swapping them would still
            // compile.
            return new ComponentImpl(this.cacheTime, this.contentApi, this.reactionApi, this.containerApi, this.postApi, this.threadApi, this.surveyApi, this.threadDao, this.postAnalytics, this.reactionAnalytics, this.pickerAnalytics, this.application, this.router, this.resourceProvider, this.feedPreferences, this.pinnedThreadsRepository, this.threadRepository, this.pendingPostStore, this.eventBus, this.profileLiveModel, this.playerViewModel, this.stickersRepository, this.personApi, this.debugEnabled, this.analyticsEnabled, this.analyticsPreferences, this.clipboardProvider);
        }
    }
}
