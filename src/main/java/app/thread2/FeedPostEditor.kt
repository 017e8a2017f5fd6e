/*
 * Edits a feed list that mixes posts with other item types and returns a new list each time
 * instead of changing the input. Posts are matched by id, or by guid in one lookup, and items that
 * are not posts pass through unchanged. The two comment methods go into each post's comment
 * previews and copy only the previews that match. prependOrReplacePost hands over to replacePost,
 * so a post already in the list keeps its place and a new one goes to the front.
 */
package app.thread2

import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.CommentFeedItemModel
import telvirix.hello.core.model.feed.CommentPreviewModel
import telvirix.hello.core.model.feed.CommentSummaryModel
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.ReactionSummaryModel

class FeedPostEditor {
    fun prependOrReplacePost(data: List<BaseFeedItemModel>, post: PostFeedItemModel): List<BaseFeedItemModel>{
        // Only a post with the same id counts here, so a non-post item that happens to share the
        // id does not stop the prepend.
        val alreadyContainsPost = data.any{ it is PostFeedItemModel && post.id == it.id }
        if(alreadyContainsPost){
            return replacePost(data, post)
        }
        // A new post goes to index 0 ahead of the old items: for [A, B] plus C the result is [C,
        // A, B].
        return mutableListOf<BaseFeedItemModel>(post).also{
            it.addAll(data)
        }
    }

    /**
     * Gives the first post with this id, or null when none matches or the list is empty.
     */
    fun findPostById(data: List<BaseFeedItemModel>, id: Long): PostFeedItemModel?{
        return data
            .filterIsInstance<PostFeedItemModel>()
            .find{ it.id == id }
    }

    fun findPostByGuid(data: List<BaseFeedItemModel>, guid: String): PostFeedItemModel?{
        return data
            .filterIsInstance<PostFeedItemModel>()
            .find{ it.guid == guid }
    }

    /**
     * Every post with this id is dropped, not only the first, and all non-post items are kept.
     */
    fun removePostById(data: List<BaseFeedItemModel>, id: Long): List<BaseFeedItemModel>{
        return data.filter{ it !is PostFeedItemModel || it.id != id }
    }

    fun updateCommentInPosts(
        data: List<BaseFeedItemModel>,
        comment: CommentFeedItemModel
    ): List<BaseFeedItemModel> {
        // Every post is copied even when none of its previews match the comment's guid, and a
        // preview that appears under several posts is updated in each of them.
        return data.map { item ->
            if (item is PostFeedItemModel) {
                item.copy(
                        comments =
                                item.comments.copy(
                                        comments =
                                                item.comments.comments.map { commentPreviewItem ->
                                                    if (commentPreviewItem.guid ==
                                                                    comment.guid
                                                    ) {
                                                        // Only the caption chunks and the reaction summary
                                                        // come from the comment; the preview's other fields
                                                        // are kept.
                                                        commentPreviewItem.copy(
                                                                captionChunks =
                                                                        comment.content
                                                                                .captionChunks,
                                                                reactions =
                                                                        comment
                                                                                .content
                                                                                .reactionSummary
                                                        )
                                                    } else {
                                                        commentPreviewItem
                                                    }
                                                }
                                )
                )
            } else {
                item
            }
        }
    }

    /**
     * Previews are matched by id here, while updateCommentInPosts matches them by guid.
     */
    fun updateCommentReactions(
        data: List<BaseFeedItemModel>,
        commentId: Long,
        reactionPair: Pair<ReactionDot, Int>?
    ): List<BaseFeedItemModel> {
        return data.map { item ->
            if (item is PostFeedItemModel) {
                item.copy(
                        comments =
                                item.comments.copy(
                                        comments =
                                                item.comments.comments.map { commentPreviewItem ->
                                                    if (commentPreviewItem.id == commentId) {
                                                        // The reactions map is replaced as a whole rather
                                                        // than merged: a pair ("x", 3) leaves exactly {x=3},
                                                        // and a null pair leaves an empty map, while the
                                                        // summary's other fields are kept by copy.
                                                        commentPreviewItem.copy(
                                                                reactions =
                                                                        commentPreviewItem.reactions
                                                                                .copy(
                                                                                        reactions =
                                                                                                reactionPair
                                                                                                        ?.let { mapOf(it) }
                                                                                                        ?: mapOf<
                                                                                                                ReactionDot,
                                                                                                                Int>()
                                                                                )
                                                                )
                                                    } else {
                                                        commentPreviewItem
                                                    }
                                                }
                                )
                )
            } else {
                item
            }
        }
    }

    /** The pinned post first, the others after it in their order. */
    fun pinPost(data: List<BaseFeedItemModel>, post: PostFeedItemModel): List<BaseFeedItemModel> =
        listOf(post) + data.filterNot { it is PostFeedItemModel && it.id == post.id }

    fun replacePost(data: List<BaseFeedItemModel>, post: PostFeedItemModel): List<BaseFeedItemModel>{
        // Each post with the same id is swapped for the given one at its current index; when none
        // matches, the result holds the same items in the same order.
        return data.map{ item ->
            if(item is PostFeedItemModel && item.id == post.id){
                post
            }else{
                item
            }
        }
    }
}

/** A reaction, by the key the reaction counts are kept under. */
typealias ReactionDot = String
