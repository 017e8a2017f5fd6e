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

/** The footer that invites people from other apps. */
object InviteFooterItem : ListItem {
    override val id: Long? get() = null
}

/** An invitation to be the user's friend, from the person who sent it. */
data class InvitationItem(
    override val id: Long,
    val name: String,
    val image: String?,
    val isOfficial: Boolean,
    val timestamp: Long,
) : ListItem {
    companion object {
        @JvmStatic
        fun fromFriendRequest(request: FriendRequestModel): InvitationItem? = request.sender?.let {
            InvitationItem(it.id, it.name, it.picture.thumbnailUrl, it.isOfficial, request.created?.millis ?: 0L)
        }
    }
}

/** A friend request or thread invitation the user received, with the answer's state. */
data class ReceivedRequestItem(
    override val id: Long,
    val name: String,
    val image: String?,
    val subtitle: String?,
    val state: RequestActionState,
    val timestamp: Long,
    val isInvitation: Boolean,
) : ListItem {
    companion object {
        /** Keyed by the sender (a request without a sender: -1). */
        @JvmStatic
        fun fromFriendRequest(request: FriendRequestModel, subtitle: String?, state: RequestActionState) = ReceivedRequestItem(
            request.sender?.id ?: -1L, request.sender?.name.orEmpty(), request.sender?.picture?.thumbnailUrl, subtitle, state,
            request.created?.millis ?: 0L, isInvitation = false
        )

        /** Keyed by the invitation. */
        @JvmStatic
        fun fromInvitation(invitation: InvitationModel, subtitle: String?, state: RequestActionState) = ReceivedRequestItem(
            invitation.id, invitation.user.name, invitation.user.picture.thumbnailUrl, subtitle, state,
            invitation.created?.millis ?: 0L, isInvitation = true
        )
    }
}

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

/** A member of the thread, or a friend who can be added to it. */
data class MemberItem(
    override val id: Long,
    val name: String,
    val image: String?,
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
    companion object {
        @JvmStatic
        fun fromMember(member: MemberModel, selected: Boolean, clickable: Boolean) = MemberItem(
            member.id, member.name, member.picture?.thumbnailUrl, selected, member.manageOptions.deletable,
            member.manageOptions.friendable, member.manageOptions.addable, added = true, isOfficial = member.isOfficial,
            clickable = clickable
        )
    }
}
