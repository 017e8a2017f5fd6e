package app.thread

import telvirix.hello.core.model.common.IdsBody

/**
 * The people picker's request calls for one thread (InvitationRepository): friend requests and thread invitations
 * sent, answered, withdrawn, and invitations by phone.
 *
 * The core is what the repository implements; the request-state store (PeopleSearchStore) calls it under the names
 * below: a request to one of the thread's members (not a friend yet, UserItem.fromMember) is a friend request (the
 * friends thread), one to a friend an invitation to the thread, a thread request accepts the thread's invitation, a
 * contact's request invites the phone number.
 */
interface InvitationActions {
    suspend fun acceptInvitation(id: Long)
    suspend fun withdrawInvitation(id: Long)
    suspend fun declineInvitation(id: Long)
    suspend fun cancelInvitation(id: Long)
    suspend fun cancelSentInvitation(id: Long)
    suspend fun sendToFriends(id: Long)
    suspend fun sendInvitation(id: Long)
    suspend fun declineAll(ids: IdsBody)
    suspend fun acceptAll(ids: IdsBody)
    suspend fun resendInvitation(id: Long)
    suspend fun inviteByPhone(phone: String)

    suspend fun invite(id: Long) = sendToFriends(id)
    suspend fun syncThread(id: Long) = sendInvitation(id)
    suspend fun syncContact(id: Long) = acceptInvitation(id)
    suspend fun syncPhone(phone: String) = inviteByPhone(phone)

    // The store's names for the single-person calls, in the order the repository declares them.
    suspend fun subscribe(id: Long) = acceptInvitation(id)
    suspend fun unsubscribe(id: Long) = withdrawInvitation(id)
    suspend fun block(id: Long) = declineInvitation(id)
    suspend fun unblock(id: Long) = cancelInvitation(id)
    suspend fun mute(id: Long) = cancelSentInvitation(id)

    /** Declines (hides) the invitations. */
    suspend fun hideContact(ids: IdsBody) = declineAll(ids)
    suspend fun removeContact(ids: IdsBody) = declineAll(ids)
}
