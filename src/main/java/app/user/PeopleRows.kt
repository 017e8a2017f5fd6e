package app.user

import app.people.ProcessingState
import app.people.RequestActionState
import sections.ListItem
import telvirix.hello.core.model.thread.InvitationModel
import telvirix.hello.core.model.thread.MemberModel
import telvirix.hello.core.model.user.FriendRequestModel

// The rows of the people picker's people page (PeoplePickerModel): invitations, requests received and sent, members,
// the empty search and the invite footer.

/** A search that finds nobody. */
typealias EmptySearchItem = SearchEmpty

/** The footer that invites people from other apps (the invite grid's row, ComponentModel). */
val InviteFooterItem: ComponentModel get() = ComponentModel

/** An invitation to be the user's friend, from the person who sent it (a row with accept and delete). */
data class InviteAcceptModel(
    override val id: Long,
    val name: String,
    val avatar: String?,
    val subtitle: String?,
    val isIconEnabled: Boolean,
    val timestamp: Long,
) : ListItem {
    companion object {
        @JvmStatic
        fun fromFriendRequest(request: FriendRequestModel): InviteAcceptModel? = request.sender?.let {
            InviteAcceptModel(it.id, it.name, it.picture.thumbnailUrl, it.nickname?.let { nick -> "@$nick" }, it.isOfficial, request.created?.millis ?: 0L)
        }
    }
}

/** The people page's name for an invitation row. */
typealias InvitationItem = InviteAcceptModel

/**
 * A friend request or thread invitation the user received, with the answer's state (a row with accept and delete,
 * whose avatar opens the person).
 */
data class PendingInviteModel(
    override val id: Long,
    val name: String,
    val avatar: String?,
    val subtitle: String?,
    val state: RequestActionState,
    val timestamp: Long,
    val isInvitation: Boolean,
    val isIconEnabled: Boolean = false,
) : ListItem {
    companion object {
        /** Keyed by the sender (a request without a sender: -1). */
        @JvmStatic
        fun fromFriendRequest(request: FriendRequestModel, subtitle: String?, state: RequestActionState) = PendingInviteModel(
            request.sender?.id ?: -1L, request.sender?.name.orEmpty(), request.sender?.picture?.thumbnailUrl, subtitle, state,
            request.created?.millis ?: 0L, isInvitation = false, isIconEnabled = request.sender?.isOfficial ?: false
        )

        /** Keyed by the invitation. */
        @JvmStatic
        fun fromInvitation(invitation: InvitationModel, subtitle: String?, state: RequestActionState) = PendingInviteModel(
            invitation.id, invitation.user.name, invitation.user.picture.thumbnailUrl, subtitle, state,
            invitation.created?.millis ?: 0L, isInvitation = true, isIconEnabled = invitation.user.isOfficial
        )
    }
}

/** The people page's name for a received request's row. */
typealias ReceivedRequestItem = PendingInviteModel

/** A friend request or thread invitation the user sent, with its state; newest first by timestamp. */
data class SentRequestItem(
    override val id: Long,
    val name: String,
    val image: String?,
    val subtitle: String?,
    val state: RequestActionState,
    val timestamp: Long,
    val isInvitation: Boolean,
) : ListItem {
    companion object {
        /** Keyed by the receiver (a request without a receiver: -1). */
        @JvmStatic
        fun fromFriendRequest(request: FriendRequestModel, subtitle: String?, state: RequestActionState) = SentRequestItem(
            request.receiver?.id ?: -1L, request.receiver?.name.orEmpty(), request.receiver?.picture?.thumbnailUrl, subtitle, state,
            request.created?.millis ?: 0L, isInvitation = false
        )

        /** Keyed by the invitation. */
        @JvmStatic
        fun fromInvitation(invitation: InvitationModel, subtitle: String?, state: RequestActionState) = SentRequestItem(
            invitation.id, invitation.user.name, invitation.user.picture.thumbnailUrl, subtitle, state,
            invitation.created?.millis ?: 0L, isInvitation = true
        )
    }
}

/** A member of the thread, or a friend who can be added to it (a row with a state button; clickable ones open). */
data class ContactModel(
    override val id: Long,
    val name: String,
    val avatarUrl: String?,
    val selected: Boolean,
    val deletable: Boolean,
    val friendable: Boolean,
    val addable: Boolean,
    val added: Boolean,
    val isOfficial: Boolean,
    val subtitle: String? = null,
    val clickable: Boolean = true,
    val state: ProcessingState = ProcessingState.Idle,
) : ListItem {
    val fullName: String get() = name
    val official: Boolean get() = isOfficial
    val isIconEnabled: Boolean get() = isOfficial
    val isClickable: Boolean get() = clickable

    companion object {
        @JvmStatic
        fun fromMember(member: MemberModel, selected: Boolean, clickable: Boolean) = ContactModel(
            member.id, member.name, member.picture?.thumbnailUrl, selected, member.manageOptions.deletable,
            member.manageOptions.friendable, member.manageOptions.addable, added = true, isOfficial = member.isOfficial,
            clickable = clickable
        )
    }
}

/** The people page's name for a member's row. */
typealias MemberItem = ContactModel
