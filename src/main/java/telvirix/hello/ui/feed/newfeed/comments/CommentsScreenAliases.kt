package telvirix.hello.ui.feed.newfeed.comments

import app.comments.CommentListAdapter
import app.dialog.DialogFactory
import app.dialog.FriendSheetRequest
import friendargs.FriendSheetArgs
import app.player.PlayerViewModel
import sections.ItemPayload

// The player, list adapter and composer under the names the comments screen calls.

internal fun PlayerViewModel.onScreenShown() = resume()

internal fun PlayerViewModel.onScreenHidden() = pause()

/** Marks the row at position (the row plays its highlight for this payload). */
internal fun CommentListAdapter.highlight(position: Int) = notifyItemChanged(position, ItemPayload("payload_notification_comment"))

/** The sheet a person sheet's arguments ask for (a comment author's block sheet). */
internal fun FriendSheetRequest.Companion.newInstance(args: FriendSheetArgs) = DialogFactory.create(args.request)
