/*
 * Builds the option menu for one comment and carries out whichever option is picked.
 * getOptionItems emits a single list with Reply plus either Delete or ReportComment, chosen by
 * commentItem.kind. handleOption sends each picked item to a private action. Delete and report
 * call optionsRepository with the comment's post, comment and author ids. Reply only invokes the
 * weakly held callback.
 */
package app.feed.options

import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import optionitems.OptionItem
import optionitems.OptionItemList
import optionsrepository.OptionsRepository
import postitems.CommentItem

/**
 * Handler for comment options.
 *
 * @property commentItem The comment item which options will be handled.
 * @property optionsRepository The repository which handles the option's logic.
 * @property onReplyClick Weakly held callback invoked for the reply option.
 */
class CommentOptionHandler(
    private val commentItem: CommentItem,
    private val optionsRepository: OptionsRepository,
    private val onReplyClick: WeakReference<(() -> Unit)?>,
) : CommentRepository {

    override suspend fun handleOption(option: OptionItem) {
        // Only Reply, Delete and ReportComment are accepted; any other item type throws
        // IllegalArgumentException, so callers should pass back items emitted by getOptionItems.
        when (option) {
            is OptionItem.Reply -> invokeReplyCallback()
            is OptionItem.Delete -> deleteComment()
            is OptionItem.ReportComment -> reportComment()
            else -> throw IllegalArgumentException("Unsupported option item: $option")
        }
    }

    private suspend fun deleteComment() {
        // A null commentId turns deletion into a silent no-op: the repository is never called.
        val commentId = commentItem.commentId ?: return
        optionsRepository.deleteComment(
            postId = commentItem.postId,
            commentId = commentId,
            authorId = commentItem.authorId
        )
    }

    private suspend fun reportComment() {
        // The same null guard as deletion applies, so a comment without an id is never reported.
        val commentId = commentItem.commentId  ?: return
        optionsRepository.reportComment(
            postId = commentItem.postId,
            commentId = commentId,
            authorId = commentItem.authorId
        )
    }
    
    private fun invokeReplyCallback() {
        // If the callback was never set or has been garbage-collected, get() yields null and the
        // reply click does nothing.
        onReplyClick.get()?.invoke()
    }

    override suspend fun getOptionItems(): Flow<OptionItemList> = flow {
        val list = mutableListOf<OptionItem>(
            OptionItem.Reply(),
            if (commentItem.kind == 0) {
                OptionItem.Delete(singleReaction = false)
            } else {
                OptionItem.ReportComment(singleReaction = false)
            }
        )
        emit(OptionItemList(list))
    }
}
