/*
 * Dagger factory for PostCommentsViewModel. It keeps eleven providers. On each call, get() reads
 * every provider once, converts each value to the type of the matching provide parameter, and
 * passes them in order to provide, which only calls the PostCommentsViewModel constructor. The one
 * primitive dependency, a boolean, comes boxed from flagProvider and is unboxed before the call.
 * Several field names do not describe their values; the casts in get() are the reference.
 */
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

public final class FeedItemPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider postProvider;
    private final javax.inject.Provider commentsProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider mediaProvider;
    private final javax.inject.Provider flagProvider;
    private final javax.inject.Provider dateFormatProvider;
    private final javax.inject.Provider authorProvider;
    private final javax.inject.Provider featureProvider;
    private final javax.inject.Provider viewProvider;

    /**
     * Providers are stored by position. The position must line up with provide's parameter list,
     * because get() reads the fields in that order.
     */
    public FeedItemPresenterFactory(javax.inject.Provider postProvider,
                                    javax.inject.Provider commentsProvider,
                                    javax.inject.Provider routerProvider,
                                    javax.inject.Provider sessionProvider,
                                    javax.inject.Provider eventBusProvider,
                                    javax.inject.Provider mediaProvider,
                                    javax.inject.Provider flagProvider,
                                    javax.inject.Provider dateFormatProvider,
                                    javax.inject.Provider authorProvider,
                                    javax.inject.Provider featureProvider,
                                    javax.inject.Provider viewProvider) {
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

    /**
     * Forwards to the constructor by position, so dependencyProvider7 lands in flagProvider and
     * must yield a Boolean.
     */
    public static FeedItemPresenterFactory create(javax.inject.Provider dependencyProvider,
                                                   javax.inject.Provider dependencyProvider2,
                                                   javax.inject.Provider dependencyProvider3,
                                                   javax.inject.Provider dependencyProvider4,
                                                   javax.inject.Provider dependencyProvider5,
                                                   javax.inject.Provider dependencyProvider6,
                                                   javax.inject.Provider dependencyProvider7,
                                                   javax.inject.Provider dependencyProvider8,
                                                   javax.inject.Provider dependencyProvider9,
                                                   javax.inject.Provider dependencyProvider10,
                                                   javax.inject.Provider dependencyProvider11) {
        return new FeedItemPresenterFactory(dependencyProvider, dependencyProvider2, dependencyProvider3,
                dependencyProvider4, dependencyProvider5, dependencyProvider6, dependencyProvider7,
                dependencyProvider8, dependencyProvider9, dependencyProvider10, dependencyProvider11);
    }

    /**
     * Static entry point that takes ready dependencies, including flag as a plain boolean, and
     * returns a new view model built with them in the same order.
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

    /**
     * sessionProvider supplies the Gateway, mediaProvider the AnimationData, dateFormatProvider
     * the PostAnalytics, authorProvider the GifPickerInteractor, featureProvider the
     * PlayerViewModel and viewProvider the MapViewModelFactory.
     */
    @Override
    public PostCommentsViewModel get() {
        // Every provider is read again on each call, so each call builds a new
        // PostCommentsViewModel. A value of the wrong type fails with ClassCastException at its
        // cast, and a null from flagProvider throws NullPointerException when it is unboxed.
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
