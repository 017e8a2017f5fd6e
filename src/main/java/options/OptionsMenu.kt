/*
 * Wraps a post or comment in the ProfileFeedItem variant that the options sheet builds its menu
 * from; the signed-in user's own content gets the My variants.
 */
package options

import app.options.ProfileFeedItem
import postitems.CommentItem
import postitems.PostItem

/** The menus of the post comments screen, as the options sheet's items. */
object OptionsMenu {
    fun OwnPost(item: PostItem): ProfileFeedItem = ProfileFeedItem.MyPostItem(item)

    fun Post(item: PostItem): ProfileFeedItem = ProfileFeedItem.PostFeedItem(item, false)

    fun OwnComment(item: CommentItem, onReplyClick: () -> Unit): ProfileFeedItem = ProfileFeedItem.MyCommentItem(item, onReplyClick)

    /**
     * The four callbacks are passed in order (reply, hide, unhide, block), together with
     * threadAuthorId.
     */
    fun Comment(
        item: CommentItem,
        threadAuthorId: Long,
        onReplyClick: () -> Unit,
        onHideCommentClick: () -> Unit,
        onUnhideCommentClick: () -> Unit,
        onBlockUserClick: () -> Unit,
    ): ProfileFeedItem = ProfileFeedItem.CommentFeedItem(item, threadAuthorId, onReplyClick, onHideCommentClick, onUnhideCommentClick, onBlockUserClick)
}
