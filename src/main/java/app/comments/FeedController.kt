package app.comments

import postitems.PostItem
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.notifications.data.NotificationAnimationData

/**
 * The actions of a post row, handed to the rows through a weak reference. A null action makes the
 * matching tap a no-op. Caption spans use the link and mention actions.
 */
class FeedController(
    val onAuthorClick: ((Long) -> Unit)? = null,
    val onOptionsClick: ((PostItem) -> Unit)? = null,
    val onShareClick: ((PostItem) -> Unit)? = null,
    val onAddCommentClick: ((Long, Boolean, String?, NotificationAnimationData?) -> Unit)? = null,
    val onCtaClick: ((CtaType) -> Unit)? = null,
    val onPostClick: ((Int) -> Unit)? = null,
    val onCancelClick: ((String) -> Unit)? = null,
    val onRetryClick: ((String) -> Unit)? = null,
    val onMentionClick: ((Long) -> Unit)? = null,
    val onLinkClick: ((String) -> Unit)? = null,
    val onThreadClick: ((Long) -> Unit)? = null,
) {
    val onProfileClick: ((Long) -> Unit)? get() = onAuthorClick
    /** Told the last visible row as the list scrolls. */
    val tracker: ((Int) -> Unit)? get() = onPostClick
    val value: ((Int) -> Unit)? get() = onPostClick
    val captionClickHandler: ((String) -> Unit)? get() = onLinkClick
    val captionLinkHandler: ((Long) -> Unit)? get() = onMentionClick
}
