package telvirix.hello.ui.feed.newfeed.comments

import app.feed.PostFeedViewModel
import app.mentions.ui.MentionItem
import postitems.CommentItem
import telvirix.hello.core.model.content.caption.MentionCaptionChunk
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.PostFeedItemModel

/** What the comment input writes: a comment on the post, a reply to a comment, or an edit of one's own comment. */
sealed class ReplyState {
    /** Commenting on the post; text is the input's prompt, refresh asks the list to show the new comment. */
    class ReplyingState(val text: String = "", val refresh: Boolean = false) : ReplyState()

    /** Replying to comment; text is the reply tip, mention its author (put in the input), if not oneself. */
    class ReplyModeState(val comment: CommentItem, val text: String, val mention: MentionItem?) : ReplyState()

    /** Editing one's own comment. */
    class EditingState(val comment: CommentItem?) : ReplyState()
}

/** The GIF of the comment being written: none picked yet (the picker can be opened), or the picked one. */
sealed class GifPickerState {
    object Trigger : GifPickerState()
    data class Visible(val url: String, val width: Int, val height: Int) : GifPickerState()
}

/** The picked-GIF preview above the comment input. */
sealed class GifPreviewState {
    data class Preview(val url: String, val width: Int, val height: Int) : GifPreviewState()
    object Hidden : GifPreviewState()
}

/** What a new comment carries besides its text. */
sealed class CommentAttachment {
    data class Gif(val url: String) : CommentAttachment()
}

/** A comment's replies hang on its content. */
val CommentItem.parentId: Long get() = contentId

/** A comment's caption as plain text. */
val CommentItem.text: String
    get() = caption.orEmpty().joinToString("") { chunk ->
        when (chunk) {
            is TextCaptionChunk -> chunk.text
            is MentionCaptionChunk -> "@" + chunk.person.nickname
            else -> ""
        }
    }

/** A post's comments hang on the post itself. */
val PostFeedItemModel.contentId: Long get() = id

// The post repository's operations under the names the comments interactor calls.
internal fun PostFeedViewModel.postFlow() = getPostFlow()
internal fun PostFeedViewModel.profileFlow() = getProfileFlow()
internal suspend fun PostFeedViewModel.fetchComment(id: Long) = loadPost(id)
internal suspend fun PostFeedViewModel.refreshPost(id: Long) = syncPost(id)
internal fun PostFeedViewModel.refresh() = startObservers()
internal suspend fun PostFeedViewModel.fetchMore() = refreshPost()
