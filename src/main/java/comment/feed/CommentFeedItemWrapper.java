/*
 * Wraps a non-null CommentFeedItemModel so it can be passed where a CacheKey is expected; the
 * constructor rejects null and the field never changes.
 */
package comment.feed;

import telvirix.hello.core.model.feed.CommentFeedItemModel;

import events.CacheKey;

import kotlin.jvm.internal.Intrinsics;

public final class CommentFeedItemWrapper implements CacheKey {
    private final CommentFeedItemModel comment;

    public CommentFeedItemWrapper(CommentFeedItemModel comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.comment = comment;
    }

    public final CommentFeedItemModel getComment() {
        return this.comment;
    }
}
