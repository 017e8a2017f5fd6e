package app.options

import postitems.PostItem

/** A post menu's item: one's own post, or someone else's. */
object PostOptions {
    fun Own(item: PostItem): ProfileFeedItem = ProfileFeedItem.MyPostItem(item)

    fun Foreign(item: PostItem): ProfileFeedItem = ProfileFeedItem.PostFeedItem(item, false)
}
