/*
 * Builds the feed's dependency component. The builder collects 28 dependencies, each through its
 * own setter, and build() refuses to proceed until all of them are set. The component then wires
 * them into providers and registers one provider per view model class in a map that
 * getCoreComponent() hands to MapViewModelFactory. Memoized providers make each repository and
 * interactor single per component, so view models share them: the invite repository, for example,
 * is shared by HomeFeedViewModel and ThreadsViewModel. getFeedRepository() returns the player view
 * model that was set on the builder.
 */
package app.feed2;

import android.app.Application;

import analytics2.AnalyticsPreferences;
import analytics2.FeedAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ReactionAnalytics;
import app.clipboard.ClipboardProvider;
import app.feed.PendingPostStore;
import app.invite.ThirdPartyInviteRepository;
import app.invite.ThirdPartyInviteRepositoryFactory;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.InviteProvider;
import app.mapping.PersonApi;
import app.mapping.PostApi;
import app.mapping.ReactionApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.messenger.conversation.ConversationListContract;
import app.notification.NotificationHandler;
import app.player.PlayerViewModel;
import app.profile.ProfileLiveModel;
import app.reactions.ReactionStateFactory;
import app.reactions.ReactionsViewModel;
import app.reactions.ReactionsViewModelFactory;
import app.reactionsdata.ReactionsRepositoryFactory;
import app.reactionsdomain.ReactionsInteractor;
import app.reactionsdomain.ReactionsInteractorFactory;
import app.sticker.StickersRepository;
import app.stickerpicker.StickerPickerViewModel;
import app.stickerpicker.StickerPickerViewModelFactory;
import app.stickers.StickersInteractor;
import app.stickers.StickersInteractorFactory;
import app.survey.NpsSurveyInteractorFactory;
import app.thread2.ConversationInteractor;
import app.thread2.MainFeedRepository;
import app.thread2.ThreadRepository;
import app.viewmodel.MapViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import events.EventBus;
import posts.ThreadsViewModel;
import preferences.FeedPreferences;
import preferences.UserPreferences;
import providers.ResourceProvider;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.feed.newfeed.FeedViewModel;
import thread.data.ThreadDao;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The home feed's component (AppComponent): its builder takes what the graph hands over, and its view
 * model factory makes the home feed, thread strip, reactions and sticker picker view models.
 */
public final class ReplyState implements AppComponent.Builder {
    /**
     * Each field stays null until its setter is called, and build() checks every one of them.
     */
    private ReactionApi reactionApi;
    private ConversationListContract conversationListContract;
    private Application application;
    private ReactionAnalytics reactionAnalytics;
    private ThreadApi threadApi;
    private PickerAnalytics pickerAnalytics;
    private ProfileLiveModel profileLiveModel;
    private PlayerViewModel playerViewModel;
    private PostAnalytics postAnalytics;
    private ContentApi contentApi;
    private ThreadRepository threadRepository;
    private UserPreferences userPreferences;
    private PersonApi personApi;
    private ResourceProvider resourceProvider;
    private ClipboardProvider clipboardProvider;
    private PostApi postApi;
    private SurveyApi surveyApi;
    private FeedAnalytics feedAnalytics;
    private PendingPostStore pendingPostStore;
    private ContainerApi containerApi;
    private AppRouter router;
    private FeedPreferences feedPreferences;
    private AnalyticsPreferences analyticsPreferences;
    private EventBus eventBus;
    private StickersRepository stickersRepository;
    private ThreadDao threadDao;
    private NotificationHandler notificationHandler;
    private InviteProvider inviteProvider;

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private ReplyState() {
    }

    /**
     * Each call returns a fresh, empty builder.
     */
    public static AppComponent.Builder builder() {
        return new ReplyState();
    }

    @Override
    public AppComponent.Builder setAccountModule(ReactionApi reactionApi) {
        // Dagger's checkNotNull throws at once on a null argument, so a null cannot reach the
        // component. Every setter below follows the same pattern and returns this for chaining.
        this.reactionApi = Preconditions.checkNotNull(reactionApi);
        return this;
    }

    @Override
    public AppComponent.Builder setAnalyticsModule(ConversationListContract conversationListContract) {
        this.conversationListContract = Preconditions.checkNotNull(conversationListContract);
        return this;
    }

    @Override
    public AppComponent.Builder setApplication(Application application) {
        this.application = Preconditions.checkNotNull(application);
        return this;
    }

    @Override
    public AppComponent.Builder setBlockModule(ReactionAnalytics reactionAnalytics) {
        this.reactionAnalytics = Preconditions.checkNotNull(reactionAnalytics);
        return this;
    }

    @Override
    public AppComponent.Builder setCacheModule(ThreadApi threadApi) {
        this.threadApi = Preconditions.checkNotNull(threadApi);
        return this;
    }

    @Override
    public AppComponent.Builder setCommentModule(PickerAnalytics pickerAnalytics) {
        this.pickerAnalytics = Preconditions.checkNotNull(pickerAnalytics);
        return this;
    }

    @Override
    public AppComponent.Builder setConfigModule(ProfileLiveModel profileLiveModel) {
        this.profileLiveModel = Preconditions.checkNotNull(profileLiveModel);
        return this;
    }

    @Override
    public AppComponent.Builder setCoreModule(PlayerViewModel playerViewModel) {
        this.playerViewModel = Preconditions.checkNotNull(playerViewModel);
        return this;
    }

    @Override
    public AppComponent.Builder setDialogModule(PostAnalytics postAnalytics) {
        this.postAnalytics = Preconditions.checkNotNull(postAnalytics);
        return this;
    }

    @Override
    public AppComponent.Builder setDraftModule(ContentApi contentApi) {
        this.contentApi = Preconditions.checkNotNull(contentApi);
        return this;
    }

    @Override
    public AppComponent.Builder setFeedModule(ThreadRepository threadRepository) {
        this.threadRepository = Preconditions.checkNotNull(threadRepository);
        return this;
    }

    @Override
    public AppComponent.Builder setIdentityModule(UserPreferences userPreferences) {
        this.userPreferences = Preconditions.checkNotNull(userPreferences);
        return this;
    }

    @Override
    public AppComponent.Builder setImageModule(PersonApi personApi) {
        this.personApi = Preconditions.checkNotNull(personApi);
        return this;
    }

    @Override
    public AppComponent.Builder setLayoutModule(ResourceProvider resourceProvider) {
        this.resourceProvider = Preconditions.checkNotNull(resourceProvider);
        return this;
    }

    @Override
    public AppComponent.Builder setMediaModule(ClipboardProvider clipboardProvider) {
        this.clipboardProvider = Preconditions.checkNotNull(clipboardProvider);
        return this;
    }

    @Override
    public AppComponent.Builder setMenuModule(PostApi postApi) {
        this.postApi = Preconditions.checkNotNull(postApi);
        return this;
    }

    @Override
    public AppComponent.Builder setNetworkModule(SurveyApi surveyApi) {
        this.surveyApi = Preconditions.checkNotNull(surveyApi);
        return this;
    }

    @Override
    public AppComponent.Builder setPreferencesModule(FeedAnalytics feedAnalytics) {
        this.feedAnalytics = Preconditions.checkNotNull(feedAnalytics);
        return this;
    }

    @Override
    public AppComponent.Builder setPushModule(PendingPostStore pendingPostStore) {
        this.pendingPostStore = Preconditions.checkNotNull(pendingPostStore);
        return this;
    }

    @Override
    public AppComponent.Builder setReportModule(ContainerApi containerApi) {
        this.containerApi = Preconditions.checkNotNull(containerApi);
        return this;
    }

    @Override
    public AppComponent.Builder setRouter(AppRouter appRouter) {
        this.router = Preconditions.checkNotNull(appRouter);
        return this;
    }

    @Override
    public AppComponent.Builder setSchedulerModule(FeedPreferences feedPreferences) {
        this.feedPreferences = Preconditions.checkNotNull(feedPreferences);
        return this;
    }

    @Override
    public AppComponent.Builder setSearchModule(AnalyticsPreferences analyticsPreferences) {
        this.analyticsPreferences = Preconditions.checkNotNull(analyticsPreferences);
        return this;
    }

    @Override
    public AppComponent.Builder setSessionModule(EventBus eventBus) {
        this.eventBus = Preconditions.checkNotNull(eventBus);
        return this;
    }

    @Override
    public AppComponent.Builder setStorageModule(StickersRepository stickersRepository) {
        this.stickersRepository = Preconditions.checkNotNull(stickersRepository);
        return this;
    }

    @Override
    public AppComponent.Builder setThreadModule(ThreadDao threadDao) {
        this.threadDao = Preconditions.checkNotNull(threadDao);
        return this;
    }

    @Override
    public AppComponent.Builder setTrackingModule(NotificationHandler notificationHandler) {
        this.notificationHandler = Preconditions.checkNotNull(notificationHandler);
        return this;
    }

    @Override
    public AppComponent.Builder setUserModule(InviteProvider inviteProvider) {
        this.inviteProvider = Preconditions.checkNotNull(inviteProvider);
        return this;
    }

    @Override
    public AppComponent build() {
        // Lists all 28 fields, so a setter that was never called makes build() fail here instead
        // of failing later inside a provider.
        Object[] required = {reactionApi, conversationListContract, application, reactionAnalytics, threadApi, pickerAnalytics,
                profileLiveModel, playerViewModel, postAnalytics, contentApi, threadRepository, userPreferences, personApi,
                resourceProvider, clipboardProvider, postApi, surveyApi, feedAnalytics, pendingPostStore, containerApi, router,
                feedPreferences, analyticsPreferences, eventBus, stickersRepository, threadDao, notificationHandler, inviteProvider};
        // Stops at the first missing value. The message does not say which one is missing.
        for (Object module : required) {
            if (module == null) {
                throw new IllegalStateException("a module of the feed component was not set");
            }
        }
        // The component reads the builder's fields directly, and its lambdas keep that reference.
        return new Component(this);
    }

    /**
     * Holds the wiring. Providers are created in the constructor, and the objects behind them are
     * built on first get().
     */
    private static final class Component implements AppComponent {
        private final PlayerViewModel playerViewModel;
        /**
         * Keys are view model classes. Each view model's provider is looked up here by its class.
         */
        private final Map<Class<?>, Provider<?>> viewModels = new HashMap<>();

        /**
         * Providers must be created before the factories that take them, so a dependency is always
         * declared above its users.
         */
        Component(ReplyState b) {
            this.playerViewModel = b.playerViewModel;
            // InstanceFactory wraps an object that already exists; its get() always returns that
            // same object.
            Provider threadApi = InstanceFactory.create(b.threadApi);
            Provider threadDao = InstanceFactory.create(b.threadDao);
            Provider threadRepository = InstanceFactory.create(b.threadRepository);
            Provider router = InstanceFactory.create(b.router);
            Provider feedPreferences = InstanceFactory.create(b.feedPreferences);
            Provider pickerAnalytics = InstanceFactory.create(b.pickerAnalytics);
            Provider clipboard = InstanceFactory.create(b.clipboardProvider);
            // DoubleCheck memoizes, so the repository is created on the first get() and reused
            // afterwards. The lambda reads b's fields when it runs, not when the component is
            // built, so a setter called on the builder after build() changes what it sees.
            Provider mainFeed = DoubleCheck.provider((Provider<MainFeedRepository>) () -> new MainFeedRepository(b.containerApi, b.threadApi, b.threadDao, b.feedPreferences,
                    b.pendingPostStore, b.profileLiveModel, b.personApi));
            // The feed source depends on the main feed repository above and is also memoized.
            // HomeFeedViewModel receives it as feedData.
            Provider feedData = DoubleCheck.provider(FeedDataFactory.create(mainFeed, InstanceFactory.create(b.userPreferences), threadRepository,
                    InstanceFactory.create(b.inviteProvider), threadDao));
            // A single invite repository, later handed to both HomeFeedViewModel and
            // ThreadsViewModel.
            Provider invites = DoubleCheck.provider(ThirdPartyInviteRepositoryFactory.create(threadApi));
            Provider survey = DoubleCheck.provider(NpsSurveyInteractorFactory.create(InstanceFactory.create(b.analyticsPreferences), router,
                    InstanceFactory.create(b.resourceProvider), InstanceFactory.create(b.surveyApi)));
            // The arguments follow HomeFeedViewModel's constructor order, from application through
            // the invite repository.
            viewModels.put(HomeFeedViewModel.class, FeedViewFactory.create(InstanceFactory.create(b.application), InstanceFactory.create(b.profileLiveModel),
                    feedData, threadDao, router, feedPreferences, InstanceFactory.create(b.eventBus), InstanceFactory.create(b.notificationHandler),
                    InstanceFactory.create(b.conversationListContract), InstanceFactory.create(b.feedAnalytics), pickerAnalytics,
                    InstanceFactory.create(b.postAnalytics), survey, clipboard, invites));
            // The conversation interactor is built from the thread repository and the feed
            // preferences, and is memoized like the others.
            Provider strip = DoubleCheck.provider((Provider<ConversationInteractor>) () -> new ConversationInteractor(b.threadRepository, b.feedPreferences));
            // FeedViewModel gets the shared router, feed preferences and picker analytics
            // providers, so it uses the same objects as the home feed.
            viewModels.put(FeedViewModel.class, NewFeedProvider.create(strip, router, feedPreferences, pickerAnalytics));
            // The reaction state inside is memoized, and so is the repository around it, so one
            // reaction state serves the whole component.
            Provider reactionService = DoubleCheck.provider(ReactionsRepositoryFactory.create(InstanceFactory.create(b.contentApi),
                    InstanceFactory.create(b.reactionApi), InstanceFactory.create(b.containerApi), InstanceFactory.create(b.reactionAnalytics),
                    InstanceFactory.create(b.eventBus), DoubleCheck.provider(ReactionStateFactory.create())));
            // Reactions and stickers are each memoized once and passed to three view model
            // providers. The reactions and sticker picker view models and ThreadsViewModel
            // therefore share the same interactors.
            Provider reactions = DoubleCheck.provider(ReactionsInteractorFactory.create(reactionService));
            Provider stickers = DoubleCheck.provider(StickersInteractorFactory.create(InstanceFactory.create(b.stickersRepository)));
            viewModels.put(ReactionsViewModel.class, ReactionsViewModelFactory.create(reactions, stickers));
            viewModels.put(StickerPickerViewModel.class, StickerPickerViewModelFactory.create(stickers));
            // This provider is not memoized, so each get() builds a new ThreadsViewModel. The
            // casts are needed because the raw providers return Object.
            viewModels.put(ThreadsViewModel.class, (Provider) () -> new ThreadsViewModel((ReactionsInteractor) reactions.get(),
                    (StickersInteractor) stickers.get(), b.router, b.feedPreferences, b.clipboardProvider, (ThirdPartyInviteRepository) invites.get(),
                    b.threadDao));
        }

        @Override
        public MapViewModelFactory getCoreComponent() {
            // Returns a new factory on each call, but every factory wraps the same map and
            // therefore the same memoized providers.
            return new MapViewModelFactory(viewModels);
        }

        @Override
        public PlayerViewModel getFeedRepository() {
            // Always returns the same player view model that was passed to setCoreModule.
            return playerViewModel;
        }
    }
}
