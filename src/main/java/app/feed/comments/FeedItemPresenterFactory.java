package app.feed.comments;

import analytics2.PostAnalytics;

import animation.AnimationData;

import app.player.PlayerViewModel;
import app.viewmodel.MapViewModelFactory;

import di.gateway.Gateway;

import events.EventBus;

import gif.picker.GifPickerInteractor;

import telvirix.hello.core.model.feed.PostFeedItemModel;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.ui.feed.newfeed.comments.CommentsViewModel;
import telvirix.hello.ui.feed.newfeed.comments.PostCommentsViewModel;

/**
 * Builds a PostCommentsViewModel from eleven providers.
 */
public final class FeedItemPresenterFactory implements ed.e_2 {
    private final bm.a_2 postProvider;
    private final bm.a_2 commentsProvider;
    private final bm.a_2 routerProvider;
    private final bm.a_2 sessionProvider;
    private final bm.a_2 eventBusProvider;
    private final bm.a_2 mediaProvider;
    private final bm.a_2 flagProvider;
    private final bm.a_2 dateFormatProvider;
    private final bm.a_2 authorProvider;
    private final bm.a_2 featureProvider;
    private final bm.a_2 viewProvider;

    /**
     * Field names don't describe what each provider yields; get() decides that by position.
     * sessionProvider yields Gateway, mediaProvider yields AnimationData, flagProvider yields
     * Boolean, dateFormatProvider yields PostAnalytics, authorProvider yields GifPickerInteractor,
     * featureProvider yields PlayerViewModel, and viewProvider yields MapViewModelFactory. Keep
     * the providers in this order when adding or removing one.
     */
    public FeedItemPresenterFactory(bm.a_2 postProvider,
                                    bm.a_2 commentsProvider,
                                    bm.a_2 routerProvider,
                                    bm.a_2 sessionProvider,
                                    bm.a_2 eventBusProvider,
                                    bm.a_2 mediaProvider,
                                    bm.a_2 flagProvider,
                                    bm.a_2 dateFormatProvider,
                                    bm.a_2 authorProvider,
                                    bm.a_2 featureProvider,
                                    bm.a_2 viewProvider) {
        this.postProvider = postProvider;
        this.commentsProvider = commentsProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.mediaProvider = mediaProvider;
        this.flagProvider = flagProvider;
        this.dateFormatProvider = dateFormatProvider;
        this.authorProvider = authorProvider;
        this.featureProvider = featureProvider;
        this.viewProvider = viewProvider;
    }

    public static FeedItemPresenterFactory create(bm.a_2 dependencyProvider,
                                                   bm.a_2 dependencyProvider2,
                                                   bm.a_2 dependencyProvider3,
                                                   bm.a_2 dependencyProvider4,
                                                   bm.a_2 dependencyProvider5,
                                                   bm.a_2 dependencyProvider6,
                                                   bm.a_2 dependencyProvider7,
                                                   bm.a_2 dependencyProvider8,
                                                   bm.a_2 dependencyProvider9,
                                                   bm.a_2 dependencyProvider10,
                                                   bm.a_2 dependencyProvider11) {
        return new FeedItemPresenterFactory(dependencyProvider, dependencyProvider2, dependencyProvider3,
                dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7,
                dependencyProvider8, dependencyProvider9, dependencyProvider10, dependencyProvider11);
    }

    /**
     * Argument order mirrors the PostCommentsViewModel constructor. The boolean sits between
     * AnimationData and PostAnalytics, and a swapped pair of same-typed arguments would still
     * compile.
     */
    public static PostCommentsViewModel provide(PostFeedItemModel postFeedItemModel,
                                                 CommentsViewModel commentsViewModel,
                                                 AppRouter appRouter,
                                                 Gateway gateway,
                                                 EventBus eventBus,
                                                 AnimationData animationData,
                                                 boolean flag,
                                                 PostAnalytics postAnalytics,
                                                 GifPickerInteractor gifPickerInteractor,
                                                 PlayerViewModel playerViewModel,
                                                 MapViewModelFactory mapViewModelFactory) {
        return new PostCommentsViewModel(postFeedItemModel, commentsViewModel, appRouter, gateway,
                eventBus, animationData, flag, postAnalytics, gifPickerInteractor, playerViewModel,
                mapViewModelFactory);
    }

    @Override
    public PostCommentsViewModel get() {
        // Each call builds a new view model from fresh provider values. The boolean is unboxed
        // here, so a null from flagProvider throws NullPointerException.
        return provide((PostFeedItemModel) this.postProvider.get(),
                (CommentsViewModel) this.commentsProvider.get(),
                (AppRouter) this.routerProvider.get(),
                (Gateway) this.sessionProvider.get(),
                (EventBus) this.eventBusProvider.get(),
                (AnimationData) this.mediaProvider.get(),
                ((Boolean) this.flagProvider.get()).booleanValue(),
                (PostAnalytics) this.dateFormatProvider.get(),
                (GifPickerInteractor) this.authorProvider.get(),
                (PlayerViewModel) this.featureProvider.get(),
                (MapViewModelFactory) this.viewProvider.get());
    }
}
