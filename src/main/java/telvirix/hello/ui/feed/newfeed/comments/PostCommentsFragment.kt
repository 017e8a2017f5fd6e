/*
 * Shows a post's comment thread, with small nested classes that each keep the binding or the
 * fragment and act as its listeners and callbacks. loadComments fetches the post and hands it to
 * the fragment as its content, or closes the screen if that fails. The send listener reads the
 * trimmed input and its mentions, passes them to the view model, then resets the input. Two
 * updaters set the send button's enabled state, one when the text changes and one when a state
 * value changes, using the same rule. The other action classes open the reactions dialog, remove a
 * reaction, refresh one list row or scroll to the top.
 */
package telvirix.hello.ui.feed.newfeed.comments

import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import app.binding.PostCommentsBinding
import app.di3.AppContainer
import extensions.countUrlSpans
import app.feed.ui.FeedItemHelper
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.ui.mentions.MentionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reactiondialog.ReactionsDialog
import reactiondialog.StickerContent
import reactions.ReactionTarget
import sections.ItemPayload
import views.animateVisibility
import views.hideKeyboard

class PostCommentsFragment : EventContentThreadScaffold<PostCommentsContent>() {

  companion object {

    // Loads the post; if that fails, the screen is closed on the main thread.
    suspend fun loadComments(postId: Long, fragment: PostCommentsFragment) = try {
      // The result is cast to PostFeedItemModel, so a post of another type throws
      // ClassCastException, which the catch below treats like a failed request.
      AppContainer.instance().postApi().getPost(postId).let {
        fragment.setComponent(PostCommentsContent.from(it as PostFeedItemModel))
      }
    } catch (e: Exception) {
      // onBackPressed touches the UI, so it runs on the main thread; if the fragment is detached,
      // activity is null and nothing happens.
      withContext(Dispatchers.Main) {
        fragment.activity?.onBackPressed()
      }
    }
  }

  class PostCommentsSendClickListener(
    private val binding: PostCommentsBinding,
    private val fragment: PostCommentsFragment,
  ) : View.OnClickListener {

    override fun onClick(v: View) {
      binding.messageInput.binding.inputEditText.run {
        val message = text?.toString()?.trim()
        // Sending goes ahead when the trimmed text is non-empty, or even with empty text while the
        // state is Loading, matching the rule in the two updaters below.
        if (!message.isNullOrEmpty() || fragment.viewModelOf().eventTriggerLiveData.value is ItemsState.Loading) {
          hideKeyboard(fragment)
          fragment.viewModelOf().run {
            // Each entry of sortedMentionsByIndex is cast to MentionItem, so an item of another
            // type throws here.
            loadMentions(
              message = FeedItemHelper.parseMentions(
                message = message,
                mentions = sortedMentionsByIndex.map { it.item as MentionItem },
              ),
              isExportMedia = countUrlSpans(binding.messageInput.binding.inputEditText),
            )
          }
          // The panel is animated out over 100 ms only when it is visible, so a hidden panel is
          // not animated again.
          binding.replyTipPanel.run {
            if (isVisible) {
              animateVisibility(false, 100L)
            }
          }
          // The input is cleared only after the message and mentions were read above; clearing
          // first would send empty text and lose the mentions.
          setText("")
          clearMentions()
          fragment.viewModelOf().triggerEventUpdate()
        }
      }
    }
  }

  class PostCommentsInputWatcher(
    private val binding: PostCommentsBinding,
    private val fragment: PostCommentsFragment,
  ) : Function1<Editable?, Unit> {

    private fun updateSendEnabled(input: Editable?) {
      binding.messageInput.apply {
        // Example: "  " gives false unless the state is Loading, while "hi" gives true.
        sendEnabled = !input?.toString().isNullOrBlank() || fragment.viewModelOf().eventTriggerLiveData.value is ItemsState.Loading
      }
    }

    override fun invoke(p1: Editable?) {
      updateSendEnabled(p1)
    }
  }

  class PostCommentsSendEnabledUpdater(
    private val binding: PostCommentsBinding,
  ) : Function1<Any?, Unit> {

    private fun updateSendEnabled(state: ItemsState<*>?) {
      binding.messageInput.sendEnabled = state is ItemsState.Loading || !binding.messageInput.binding.inputEditText.text.isNullOrBlank()
    }

    override fun invoke(p1: Any?) {
      // The unchecked cast throws for a non-null value that is not an ItemsState; null counts as
      // not Loading, so only the text decides.
      updateSendEnabled(p1 as ItemsState<*>?)
    }
  }

  class PostCommentsShowDialogAction(
    private val fragment: PostCommentsFragment,
    private val target: ReactionTarget,
  ) : Function0<Unit> {

    override fun invoke() {
      ReactionsDialog.newInstance(
        viewModelFactory = fragment.viewModelOf().viewModelFactory,
        content = StickerContent.from(target)
      ).show(fragment.parentFragmentManager, null)
    }
  }

  class PostCommentsRemoveAction(
    private val fragment: PostCommentsFragment,
    private val target: ReactionTarget,
  ) : Function0<Unit> {

    override fun invoke() {
      fragment.popupViewModelOf().removeReaction(target, false)
    }
  }

  class PostCommentsTrackAction(
    private val fragment: PostCommentsFragment,
    private val position: Int,
  ) : Function0<Unit> {

    override fun invoke() {
      // Passing a payload makes the adapter do a partial rebind of this row instead of a full one.
      fragment.adapterOf().notifyItemChanged(position, ItemPayload("payload_notification_comment"))
    }
  }

  class PostCommentsScrollToTopAction(
    private val binding: PostCommentsBinding,
  ) : Function0<Unit> {

    override fun invoke() {
      binding.commentsList.scrollToPosition(0)
    }
  }
}
