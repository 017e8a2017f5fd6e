/*
 * Chooses the options-menu handler for a feed item. The shared PresenterCreator's create first
 * checks every argument for null, then branches on the concrete ProfileFeedItem subtype and
 * returns one new handler, typed as CommentRepository. Comment items have their click callbacks
 * wrapped in WeakReferences before being handed on. Each branch passes only the arguments its
 * handler takes; notificationsRepository, for example, reaches only the ProfileItem branch.
 */
package optionscreen;

import app.feed.options.CommentOptionHandler;
import app.feed.options.CommentOptionsViewModel;
import app.feed.options.CommentRepository;
import app.feed.options.FourDotsFriendsThreadOptionHandler;
import app.feed.options.FourDotsPrivateThreadOptionHandler;
import app.feed.options.FourDotsProfileOptionHandler;
import app.feed.options.PostMenuHandler;
import app.feed.options.PostOptionHandler;
import app.feed.options.ProfileOptionsPresenter;
import app.notification.NotificationHandler;
import app.options.ProfileFeedItem;
import app.profile.ProfileLiveModel;

import kotlin.jvm.functions.Function0;

import telvirix.hello.core.model.user.ProfileModel;
import telvirix.hello.core.ui.navigation.AppRouter;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import postitems.CommentItem;
import postitems.PostItem;

import menuoptions.OptionsRepository;

public abstract class PresenterFactory {
    /**
     * The one shared creator, reached as PresenterFactory.factory; the outer class has no other
     * members.
     */
    public static final PresenterFactory.PresenterCreator factory =
            new PresenterFactory.PresenterCreator(null);

    public static final class PresenterCreator {

        private PresenterCreator() {
        }

        /**
         * The marker argument is ignored; it gives a public constructor distinct from the private
         * one, and the static field passes null.
         */
        public PresenterCreator(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final CommentRepository create(ProfileFeedItem type,
                                              OptionsRepository optionsRepository,
                                              AppRouter appRouter,
                                              NotificationHandler notificationsRepository,
                                              ProfileLiveModel profileLiveModel) {

            // Each null argument throws with its parameter name before any branch runs, even an
            // argument the chosen branch does not use.
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(optionsRepository, "optionsRepository");
            Intrinsics.checkNotNullParameter(appRouter, "appRouter");
            Intrinsics.checkNotNullParameter(notificationsRepository, "notificationsRepository");
            Intrinsics.checkNotNullParameter(profileLiveModel, "profileLiveModel");
            CommentRepository presenter;
            // PostFeedItem passes its isProfileFeed flag on; MyPostItem in the next branch builds
            // a different handler that takes no flag.
            if (type instanceof ProfileFeedItem.PostFeedItem) {
                PostItem postItem = ((ProfileFeedItem.PostFeedItem) type).getItem();
                boolean isProfileFeed = ((ProfileFeedItem.PostFeedItem) type).isProfileFeed();
                presenter = new PostMenuHandler(postItem, optionsRepository, appRouter, isProfileFeed);
            } else if (type instanceof ProfileFeedItem.MyPostItem) {
                PostItem postItem = ((ProfileFeedItem.MyPostItem) type).getItem();
                presenter = new PostOptionHandler(postItem, optionsRepository, appRouter);
            } else if (type instanceof ProfileFeedItem.CommentFeedItem) {
                CommentItem commentItem = ((ProfileFeedItem.CommentFeedItem) type).getItem();
                long threadAuthorId = ((ProfileFeedItem.CommentFeedItem) type).getThreadAuthorId();
                Function0 onReplyClick = ((ProfileFeedItem.CommentFeedItem) type).getOnReplyClick();
                // Each callback is passed in a WeakReference. The item holds the callbacks, and the
                // menu's graph holds the item, so get() reaches them while the menu is open.
                WeakReference onReplyClickWeak = new WeakReference(onReplyClick);
                Function0 onHideCommentClick = ((ProfileFeedItem.CommentFeedItem) type).getOnHideCommentClick();
                WeakReference onHideCommentClickWeak = new WeakReference(onHideCommentClick);
                Function0 onUnhideCommentClick = ((ProfileFeedItem.CommentFeedItem) type).getOnUnhideCommentClick();
                WeakReference onUnhideCommentClickWeak = new WeakReference(onUnhideCommentClick);
                Function0 onBlockUserClick = ((ProfileFeedItem.CommentFeedItem) type).getOnBlockUserClick();
                WeakReference onBlockUserClickWeak = new WeakReference(onBlockUserClick);
                // The four weak callbacks go in the order reply, hide, unhide, block; they share
                // one type, so swapping two would still compile.
                presenter = new CommentOptionsViewModel(commentItem, threadAuthorId, profileLiveModel,
                        appRouter, optionsRepository, onReplyClickWeak, onHideCommentClickWeak,
                        onUnhideCommentClickWeak, onBlockUserClickWeak);
            } else if (type instanceof ProfileFeedItem.MyCommentItem) {
                // MyCommentItem supplies only a reply callback, so this handler gets no router,
                // ProfileLiveModel, or hide and block actions.
                CommentItem commentItem = ((ProfileFeedItem.MyCommentItem) type).getItem();
                Function0 onReplyClick = ((ProfileFeedItem.MyCommentItem) type).getOnReplyClick();
                WeakReference onReplyClickWeak = new WeakReference(onReplyClick);
                presenter = new CommentOptionHandler(commentItem, optionsRepository, onReplyClickWeak);
            } else if (type instanceof ProfileFeedItem.ProfileItem) {
                ProfileModel profileModel = ((ProfileFeedItem.ProfileItem) type).getItem();
                // The only branch that receives notificationsRepository.
                presenter = new ProfileOptionsPresenter(profileLiveModel, profileModel, optionsRepository,
                        appRouter, notificationsRepository);
            } else if (type instanceof ProfileFeedItem.FourDotsProfileItem) {
                ProfileModel profileModel = ((ProfileFeedItem.FourDotsProfileItem) type).getItem();
                presenter = new FourDotsProfileOptionHandler(profileModel, optionsRepository, appRouter);
            } else if (type instanceof ProfileFeedItem.FourDotsFriendsThreadItem) {
                ProfileModel profileModel = ((ProfileFeedItem.FourDotsFriendsThreadItem) type).getItem();
                // Unlike FourDotsProfileItem, the friends-thread handler also receives the
                // ProfileLiveModel.
                presenter = new FourDotsFriendsThreadOptionHandler(profileLiveModel, profileModel, optionsRepository,
                        appRouter);
            } else {
                // The last subtype is tested explicitly, so an item type with no branch throws
                // NoWhenBranchMatchedException here and is not handled as a private thread.
                if (!(type instanceof ProfileFeedItem.FourDotsPrivateThreadItem)) {
                    throw new NoWhenBranchMatchedException();
                }

                long threadId = ((ProfileFeedItem.FourDotsPrivateThreadItem) type).getThreadId();
                ProfileModel profileModel = ((ProfileFeedItem.FourDotsPrivateThreadItem) type).getItem();
                // Argument order differs from the other handlers: appRouter comes before
                // optionsRepository here.
                presenter = new FourDotsPrivateThreadOptionHandler(threadId, profileModel, appRouter,
                        optionsRepository);
            }

            // Every path that returns has assigned a new handler, so the result is never null.
            return presenter;
        }
    }
}
