package postitems

import sections.ListItem
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.feed.PostMediaModel

/** The row left in place of a post the user hid: undo, report, or hide the author's posts everywhere. */
class HiddenPostItem(val post: PostItem) : ListItem {
    override val id: Long get() = post.id
    val author: PostAuthor get() = post.author
    val media: List<PostMediaModel> get() = post.media

    override fun equals(other: Any?) = other is HiddenPostItem && other.post == post

    override fun hashCode() = post.hashCode()

    companion object {
        @JvmStatic
        fun create(post: PostFeedItemModel) = HiddenPostItem(PostItem(post, false))

        @JvmStatic
        fun from(post: PostFeedItemModel) = create(post)

        @JvmStatic
        fun fromModel(post: PostFeedItemModel) = create(post)
    }
}
