/*
 * Bundles six non-null callbacks for comment interactions (comment tap, long press, avatar,
 * mention, reply and link) so they can be passed around as one object; CommentListAdapter hands it
 * to its PostDelegate. Each callback is stored once in the constructor and afterwards only read
 * through its getter.
 */
package app.comments;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CommentActionListeners {

    /**
     * None of the six can be replaced after construction; a different set of callbacks needs a new
     * instance.
     */
    private final Function1 commentClickListener;
    private final Function1 commentLongClickListener;
    private final Function1 avatarClickListener;
    private final Function1 mentionClickListener;
    private final Function1 replyClickListener;
    private final Function1 urlClickListener;

    public CommentActionListeners(
            Function1 commentClick,
            Function1 commentLongClick,
            Function1 avatarClick,
            Function1 mentionClick,
            Function1 replyClick,
            Function1 urlClick
    ) {
        // All six checks run before any field is assigned, so a null argument fails construction
        // outright instead of leaving a getter that later returns null.
        Intrinsics.checkNotNullParameter(commentClick, "commentClick");
        Intrinsics.checkNotNullParameter(commentLongClick, "commentLongClick");
        Intrinsics.checkNotNullParameter(avatarClick, "avatarClick");
        Intrinsics.checkNotNullParameter(mentionClick, "mentionClick");
        Intrinsics.checkNotNullParameter(replyClick, "replyClick");
        Intrinsics.checkNotNullParameter(urlClick, "urlClick");
        commentClickListener = commentClick;
        commentLongClickListener = commentLongClick;
        avatarClickListener = avatarClick;
        mentionClickListener = mentionClick;
        replyClickListener = replyClick;
        urlClickListener = urlClick;
    }

    public final Function1 getCommentClick() {
        return commentClickListener;
    }

    public final Function1 getCommentLongClick() {
        return commentLongClickListener;
    }

    public final Function1 getAvatarClick() {
        return avatarClickListener;
    }

    public final Function1 getMentionClick() {
        return mentionClickListener;
    }

    public final Function1 getReplyClick() {
        return replyClickListener;
    }

    public final Function1 getUrlClick() {
        return urlClickListener;
    }
}
