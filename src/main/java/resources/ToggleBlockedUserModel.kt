package resources

import postitems.CommentItem

/** The block sheet's person, taken from a comment's author. */
object ToggleBlockedUserModel {
    @JvmStatic
    fun create(comment: CommentItem) = blocking.ToggleBlockedUserModel(comment.author.id, comment.author.name, comment.author.avatar)
}
