package app.feed.comments;

import app.feed.CommentsRepository;
import app.feed.PostFeedViewModel;
import app.profile.ProfileLiveModel;

import events.EventBus;

import telvirix.hello.core.model.feed.PostFeedItemModel;
import telvirix.hello.ui.feed.newfeed.comments.CommentsViewModel;

import resources.ResourceProvider;

import settings.CommentsSettings;

/**
 * Builds a CommentsViewModel from seven providers.
 */
public final class CommentsSectionFactory implements ed.e_2 {
    private final bm.a_2 postModelProvider;
    private final bm.a_2 configProvider;
    private final bm.a_2 commentApiProvider;
    private final bm.a_2 repositoryProvider;
    private final bm.a_2 trackerProvider;
    private final bm.a_2 routerProvider;
    private final bm.a_2 settingsProvider;

    /**
     * Field names don't match what get() casts them to. configProvider yields ProfileLiveModel,
     * commentApiProvider yields PostFeedViewModel, trackerProvider yields EventBus, and
     * routerProvider yields ResourceProvider. Order is what counts.
     */
    public CommentsSectionFactory(
        bm.a_2 postModelProvider, bm.a_2 configProvider,
        bm.a_2 commentApiProvider, bm.a_2 repositoryProvider,
        bm.a_2 trackerProvider, bm.a_2 routerProvider,
        bm.a_2 settingsProvider
    ) {
        this.postModelProvider = postModelProvider;
        this.configProvider = configProvider;
        this.commentApiProvider = commentApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CommentsSectionFactory create(
        bm.a_2 a, bm.a_2 b,
        bm.a_2 c, bm.a_2 d,
        bm.a_2 e, bm.a_2 f,
        bm.a_2 g
    ) {
        return new CommentsSectionFactory(a, b, c, d, e, f, g);
    }

    /**
     * Argument order must match the CommentsViewModel constructor.
     */
    public static CommentsViewModel provide(
        PostFeedItemModel model, ProfileLiveModel profileLiveModel,
        PostFeedViewModel postFeedViewModel, CommentsRepository commentsRepository,
        EventBus eventBus, ResourceProvider resourceProvider,
        CommentsSettings commentsSettings
    ) {
        return new CommentsViewModel(
            model, profileLiveModel, postFeedViewModel, commentsRepository,
            eventBus, resourceProvider, commentsSettings
        );
    }

    @Override
    public CommentsViewModel get() {
        // Each call builds a new view model. A provider wired to the wrong type throws
        // ClassCastException at its cast.
        return provide(
            (PostFeedItemModel) this.postModelProvider.get(),
            (ProfileLiveModel) this.configProvider.get(),
            (PostFeedViewModel) this.commentApiProvider.get(),
            (CommentsRepository) this.repositoryProvider.get(),
            (EventBus) this.trackerProvider.get(),
            (ResourceProvider) this.routerProvider.get(),
            (CommentsSettings) this.settingsProvider.get()
        );
    }
}
