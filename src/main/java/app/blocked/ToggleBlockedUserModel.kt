package app.blocked

import postitems.PostItem

/** The block sheet's person, taken from a post's author. */
object ToggleBlockedUserModel {
    fun create(post: PostItem) = blocking.ToggleBlockedUserModel(post.author.id, post.author.name, post.author.avatarUrl)
}
