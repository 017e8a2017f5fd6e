package app.thread

import telvirix.hello.core.model.common.IdsBody

/**
 * The invitation calls of a thread (InvitationRepository): accept, withdraw, decline, cancel,
 * send (to the thread, to friends, by phone), resend, and the bulk answers.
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
}
