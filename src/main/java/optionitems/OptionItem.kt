package optionitems

import app.resources.R
import sections.ListItem

/**
 * One row of an options sheet: its icon, tint and title, whether a line is drawn under it, and
 * whether choosing it closes the sheet. Rows of one kind are equal whatever their flags, so a
 * menu can find a row by kind (`indexOf(OptionItem.Mute())`) and swap it.
 */
abstract class OptionItem(
    val iconRes: Int,
    val titleRes: Int,
    val iconTint: Int = R.color.black,
    val showUnderline: Boolean = false,
    val dismissOnSelect: Boolean = true,
) : ListItem {
    override val id: Long? get() = titleRes.toLong()

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.simpleName

    class Reply : OptionItem(R.drawable.ic_option_reply, R.string.option_reply)
    /** [singleReaction]: other rows follow, so a line is drawn under this one. */
    class Delete(singleReaction: Boolean = false) :
        OptionItem(R.drawable.ic_option_delete, R.string.option_delete, R.color.color_control_error, singleReaction)
    class ReportComment(singleReaction: Boolean = false) :
        OptionItem(R.drawable.ic_option_report, R.string.option_report_comment, R.color.color_control_error, singleReaction)
    class ReportReply : OptionItem(R.drawable.ic_option_report, R.string.option_report_reply, R.color.color_control_error)
    class OpenProfile : OptionItem(R.drawable.ic_option_profile, R.string.option_open_profile)
    class HideComment : OptionItem(R.drawable.ic_option_hide, R.string.option_hide_comment)
    class HideBlockedComment : OptionItem(R.drawable.ic_option_hide, R.string.option_hide_blocked_comment)
    class UnhideComment : OptionItem(R.drawable.ic_option_unhide, R.string.option_unhide_comment)
    class UnhideBlockedComment : OptionItem(R.drawable.ic_option_unhide, R.string.option_unhide_blocked_comment)
    class PinComment : OptionItem(R.drawable.ic_option_pin, R.string.option_pin_comment)
    class UnpinComment : OptionItem(R.drawable.ic_option_pin, R.string.option_unpin_comment)
    /** [isEnabled] is false for a blocked author or one's own comment. */
    class BlockUser(val isEnabled: Boolean = true) :
        OptionItem(R.drawable.ic_option_block, R.string.option_block_user, R.color.color_control_error)
    class UnblockUser : OptionItem(R.drawable.ic_option_block, R.string.option_unblock_user)
    class OpenNext : OptionItem(R.drawable.ic_option_profile, R.string.option_open_next)
    class Share : OptionItem(R.drawable.ic_option_share, R.string.option_share)
    class NavigateToFeed(val showAiRoom: Boolean = false) :
        OptionItem(R.drawable.ic_option_feed, if (showAiRoom) R.string.option_navigate_to_room else R.string.option_navigate_to_feed)
    /** The line under the row is asked for under either name. */
    class Report(singleReaction: Boolean = true, showDivider: Boolean = singleReaction) :
        OptionItem(R.drawable.ic_option_report, R.string.option_report, R.color.color_control_error, showDivider)
    class OpenModal : OptionItem(R.drawable.ic_option_block, R.string.option_open_modal)
    class FullScreenReport(showModalDivider: Boolean = true) :
        OptionItem(R.drawable.ic_option_report, R.string.option_full_screen_report, R.color.color_control_error, showModalDivider)
    class AcceptRequest : OptionItem(R.drawable.ic_option_friend, R.string.option_accept_request)
    class CancelRequest : OptionItem(R.drawable.ic_option_friend, R.string.option_cancel_request)
    class RemoveFriend : OptionItem(R.drawable.ic_option_friend, R.string.option_remove_friend)
    class ClearNotifications : OptionItem(R.drawable.ic_option_friend, R.string.option_clear_notifications)
    class Mute(showDivider: Boolean = true) : OptionItem(R.drawable.ic_option_mute, R.string.option_mute, showUnderline = showDivider)
    class Unmute(showDivider: Boolean = true) : OptionItem(R.drawable.ic_option_mute, R.string.option_unmute, showUnderline = showDivider)
    class ShowPosts : OptionItem(R.drawable.ic_option_hide, R.string.option_show_posts)
    class HidePosts : OptionItem(R.drawable.ic_option_hide, R.string.option_hide_posts)
}

/** The rows of one options sheet, in order. */
data class OptionItemList(val items: List<OptionItem>)
