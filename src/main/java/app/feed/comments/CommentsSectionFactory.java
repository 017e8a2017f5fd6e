/*
 * Dagger factory for CommentsViewModel. The constructor or create stores seven providers. Each
 * get() reads them in order, casts each value to the matching provide parameter type, and calls
 * provide, a static wrapper around the CommentsViewModel constructor. The field names do not match
 * what the providers hold; the casts do.
 */
package app.feed.comments;

import feed.CommentsRepository;
import app.feed.PostFeedViewModel;
import app.profile.ProfileLiveModel;

import events.EventBus;

import telvirix.hello.core.model.feed.PostFeedItemModel;
import telvirix.hello.ui.feed.newfeed.comments.CommentsViewModel;

import providers.ResourceProvider;

import preferences.AutoplayPreferences;

public final class CommentsSectionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider postModelProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider commentApiProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider trackerProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider settingsProvider;

    public CommentsSectionFactory(
        javax.inject.Provider postModelProvider, javax.inject.Provider configProvider,
        javax.inject.Provider commentApiProvider, javax.inject.Provider repositoryProvider,
        javax.inject.Provider trackerProvider, javax.inject.Provider routerProvider,
        javax.inject.Provider settingsProvider
    ) {
        this.postModelProvider = postModelProvider;
        this.configProvider = configProvider;
        this.commentApiProvider = commentApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.trackerProvider = trackerProvider;
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Arguments keep their position: a is read as the PostFeedItemModel and g as the
     * AutoplayPreferences when get() runs.
     */
    public static CommentsSectionFactory create(
        javax.inject.Provider a, javax.inject.Provider b,
        javax.inject.Provider c, javax.inject.Provider d,
        javax.inject.Provider e, javax.inject.Provider f,
        javax.inject.Provider g
    ) {
        return new CommentsSectionFactory(a, b, c, d, e, f, g);
    }

    public static CommentsViewModel provide(
        PostFeedItemModel model, ProfileLiveModel profileLiveModel,
        PostFeedViewModel postFeedViewModel, CommentsRepository commentsRepository,
        EventBus eventBus, ResourceProvider resourceProvider,
        AutoplayPreferences commentsSettings
    ) {
        // Arguments are passed in the order they arrive. provide adds no logic, so callers with
        // ready instances can use it without any providers.
        return new CommentsViewModel(
            model, profileLiveModel, postFeedViewModel, commentsRepository,
            eventBus, resourceProvider, commentsSettings
        );
    }

    @Override
    public CommentsViewModel get() {
        // configProvider supplies the ProfileLiveModel, commentApiProvider the PostFeedViewModel,
        // trackerProvider the EventBus and routerProvider the ResourceProvider. A value of the
        // wrong type fails here with ClassCastException, and each call builds a new view model.
        return provide(
            (PostFeedItemModel) this.postModelProvider.get(),
            (ProfileLiveModel) this.configProvider.get(),
            (PostFeedViewModel) this.commentApiProvider.get(),
            (CommentsRepository) this.repositoryProvider.get(),
            (EventBus) this.trackerProvider.get(),
            (ResourceProvider) this.routerProvider.get(),
            (AutoplayPreferences) this.settingsProvider.get()
        );
    }
}
