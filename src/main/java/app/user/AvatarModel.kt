package app.user

import picker.PickerItem
import picker.ProcessingItem
import sections.ListItem

/**
 * A person in a picker's row of picked people: the current user first, then the picked ones.
 * Selected = picked to be asked (a Member: an app user, active, or a phone contact to invite,
 * not active); Invite = a friend request to the user that is accepted (Pending: picked from the
 * requests waiting for them).
 */
sealed class AvatarModel : ListItem {
    abstract override val id: Long
    abstract val name: String
    open val url: String? get() = null
    open val remoteId: Long get() = id
    open val isFriend: Boolean get() = false
    open fun isActive(): Boolean = true

    /** What the picked-people row (item_picked_user) shows: the name, its initials without a photo, the pending badge. */
    val displayName: String get() = name
    val initials: String get() = name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }
    fun hasAvatar(): Boolean = url != null
    fun isOnline(): Boolean = this is Pending

    data class CurrentUser(val userId: Long, override val name: String, val phone: String?) : AvatarModel() {
        override val id: Long get() = userId
    }

    sealed class Selected : AvatarModel()

    data class Member(
        override val id: Long,
        override val name: String,
        override val url: String?,
        val active: Boolean,
        override val isFriend: Boolean = false
    ) : Selected() {
        override fun isActive() = active
    }

    open class Invite(override val id: Long, override val name: String, override val url: String?) : AvatarModel()

    class Pending(id: Long, name: String, url: String?) : Invite(id, name, url)

    /** The current user at the head of the thread picker's row. */
    data class RequestOptions(val userId: Long, override val name: String, val phone: String?) : AvatarModel() {
        override val id: Long get() = userId
    }

    companion object {
        @JvmStatic
        fun fromItem(item: ProcessingItem): AvatarModel =
            Member(item.userId, item.title, item.avatarUrl, active = item.isGlobal)

        @JvmStatic
        fun fromUser(user: UserAction): AvatarModel =
            Member(user.userId, "", null, active = true, isFriend = user.isConnected)

        @JvmStatic
        fun fromPicker(item: PickerItem): AvatarModel = Pending(item.id, item.name, item.avatarUrl)
    }
}
