package postitems

import app.user.UserItem
import sections.ListItem
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.model.user.UserModel

/**
 * The header row of a thread's feed: name, creator, description, members and what the viewer may do.
 * A header shown in a feed has its name visible (with topPadding dp above it); elsewhere it is compact.
 */
class ThreadHeaderItem(
    val thread: ThreadModel,
    val isThreadNameVisible: Boolean,
    val topPadding: Float,
    val currentProfile: ProfileModel?,
) : ListItem {
    override val id: Long get() = thread.id
    val threadId: Long get() = thread.id
    val title: String get() = thread.title
    val threadName: String get() = thread.title
    val description: String get() = thread.details
    val author: UserModel get() = thread.creator
    /** A deleted account keeps no name. */
    val isAuthorDeleted: Boolean get() = thread.creator.name.isBlank()
    val members: List<UserItem> get() = thread.members.map { Users.of(it) }
    val count: Int get() = thread.membersCount
    val isPinned: Boolean get() = isThreadNameVisible
    val isCompact: Boolean get() = !isThreadNameVisible
    val isPrivate: Boolean get() = thread.locked
    val isOwner: Boolean get() = currentProfile != null && thread.creator.id == currentProfile.id
    val isMember: Boolean get() = isOwner || (currentProfile != null && thread.members.any { it.id == currentProfile.id })
    /** In a follow-only thread only its creator posts. */
    val isPostingRestricted: Boolean get() = thread.followOnly
    val isReadOnly: Boolean get() = isPostingRestricted && !isOwner

    fun isCollapsed(): Boolean = thread.details.isEmpty()

    fun hasPost(): Boolean = !isReadOnly

    override fun equals(other: Any?) = other is ThreadHeaderItem && other.thread == thread &&
        other.isThreadNameVisible == isThreadNameVisible && other.topPadding == topPadding && other.currentProfile?.id == currentProfile?.id

    override fun hashCode() = thread.hashCode()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(game: ThreadModel, isPinned: Boolean = false, currentProfile: ProfileModel? = null) =
            ThreadHeaderItem(game, isPinned, 12f, currentProfile)

        @JvmStatic
        fun from(thread: ThreadModel, isThreadNameVisible: Boolean, topPadding: Int, currentProfile: ProfileModel?) =
            ThreadHeaderItem(thread, isThreadNameVisible, topPadding.toFloat(), currentProfile)
    }
}
