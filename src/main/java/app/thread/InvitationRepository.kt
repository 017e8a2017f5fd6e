/*
 * Carries out invitation and friendship actions for one thread through the friendship, invitation
 * and thread APIs, and most actions save the returned thread in ThreadDao. After most updates,
 * applyMemberCount changes the profile's friends count, but only when the returned thread is the
 * friends thread (id -2). Accepting an invitation or sending one to friends also posts a
 * PersonRelation event on the bus. Decline and cancel post a NOT_FRIEND event instead. Most
 * actions record an analytics event before they make the network call.
 */
package app.thread

import android.app.Application
import analytics2.PickerAnalytics
import app.key.PersonRelation
import app.mapping.FriendshipApi
import app.mapping.InvitationApi
import app.mapping.ThreadApi
import app.profile.ProfileLiveModel
import errors.FailureException
import events.EventBus
import telvirix.hello.core.model.common.IdsBody
import telvirix.hello.core.model.thread.InvitationsToAdd
import telvirix.hello.core.model.thread.MemberToAdd
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.PersonRelationStatus
import region.CountryCodeResolver
import thread.data.ThreadDao

class InvitationRepository(
    private val threadId: Long,
    private val friendshipApi: FriendshipApi,
    private val invitationApi: InvitationApi,
    private val threadApi: ThreadApi,
    private val threadsStore: ThreadDao,
    private val app: Application,
    private val eventBus: EventBus,
    private val profileLiveModel: ProfileLiveModel,
    private val pickerAnalytics: PickerAnalytics

) : InvitationActions {

    // thread id -2 is the friends thread
    private val threadType = if (threadId == -2L) "friends" else "private"

    //region Private functions
    private suspend fun fetchThread() {
        val thread = threadApi.getThread(threadId)
        threadsStore.updateThread(thread)
        // Uses the default diff of -1. For the friends thread with 10 members, the friends count
        // becomes 9.
        applyMemberCount(thread)
    }

    private suspend fun refreshThread(id: Long) {
        // Unlike fetchThread, the fetched thread is not written to threadsStore. Only the
        // NOT_FRIEND event and the friends count follow from it.
        val thread = threadApi.getThread(threadId)
        eventBus.post(PersonRelation(id, PersonRelationStatus.NOT_FRIEND))
        applyMemberCount(thread)
    }

    private fun applyMemberCount(model: ThreadModel, diff: Int = -1) {
        // The thread id comes from the server model, not from this repository's threadId. Any call
        // whose response is the friends thread therefore updates the count.
        if (model.id == -2L) {
            // Example: membersCount 5 with diff +1 sets 6, and with the default -1 sets 4.
            profileLiveModel.setFriendsCount(model.membersCount + diff)
        }
    }

    //endregion

    //region Friendship calls
    override suspend fun acceptInvitation(id: Long) {
        pickerAnalytics.track("accepted", threadType)
        val model = ThreadCreateUpdateRequestModel(
            membersToAdd = listOf(MemberToAdd(id))
        )
        val thread = threadApi.updateThread(threadId, model)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
        eventBus.post(PersonRelation(id, PersonRelationStatus.FRIEND))
    }

    override suspend fun withdrawInvitation(id: Long) {
        // fetchThread runs whether or not withdraw throws FailureException. Any other exception
        // skips the reload and propagates to the caller.
        try {
            friendshipApi.withdraw(id, threadId)
            fetchThread()
        } catch (e: FailureException) {
            // reload the thread even when the call fails
            fetchThread()
        }
    }

    override suspend fun declineInvitation(id: Long) {
        // The analytics call is inside the try, so a FailureException from tracking also leads to
        // refreshThread.
        try {
            pickerAnalytics.track("declined", threadType)
            friendshipApi.decline(id)
            refreshThread(id)
        } catch (e: FailureException) {
            // reload the thread even when the call fails
            refreshThread(id)
        }
    }

    override suspend fun cancelInvitation(id: Long) {
       try {
           pickerAnalytics.track("cancelled", threadType)
           // Uses the same decline endpoint as declineInvitation. Only the analytics label
           // differs.
           friendshipApi.decline(id)
           refreshThread(id)
       } catch (e: FailureException) { // reload the thread even when the call fails
            refreshThread(id)
        }
    }

    override suspend fun cancelSentInvitation(id: Long) {
        pickerAnalytics.track("cancelled", threadType)
        val model = ThreadCreateUpdateRequestModel(membersToRemove = listOf(id))
        val thread = threadApi.updateThread(threadId, model)
        threadsStore.updateThread(thread)
        // The default diff of -1 applies here, matching the removal of one member.
        applyMemberCount(thread)
    }

    override suspend fun sendToFriends(id: Long) {
        pickerAnalytics.track("sent", "friends")
        val model = ThreadCreateUpdateRequestModel(
            membersToAdd = listOf(MemberToAdd(id))
        )
        // This always targets the friends thread, whatever threadId is. As a result,
        // applyMemberCount always updates the friends count here.
        val thread = threadApi.updateThread(-2L, model)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
        eventBus.post(PersonRelation(id, PersonRelationStatus.WAITING))
    }

    override suspend fun sendInvitation(id: Long) {
        pickerAnalytics.track("sent", threadType)
        val model = ThreadCreateUpdateRequestModel(
            membersToAdd = listOf(MemberToAdd(id))
        )
        val thread = threadApi.updateThread(threadId, model)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
    }

    //endregion

    //region Invitation calls
    override suspend fun declineAll(ids: IdsBody) {
        pickerAnalytics.track("declined", threadType)
        // Nothing is reloaded or stored afterwards, so the local thread and the friends count stay
        // as they were.
        invitationApi.declineAll(ids.ids)
    }

    override suspend fun acceptAll(ids: IdsBody) {
        pickerAnalytics.track("accepted", threadType)
        invitationApi.acceptAll(ids.ids)
        //refresh thread
        val thread = threadApi.getThread(threadId)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
    }

    //endregion

    //region Threads API
    override suspend fun resendInvitation(id: Long) {
        // For the friends thread a resend is counted as a new "sent" event. Other threads use the
        // dedicated resend tracker.
        if (threadId == -2L)
            pickerAnalytics.track("sent", threadType)
        else
            pickerAnalytics.trackResend()
        val model = ThreadCreateUpdateRequestModel(
            membersToAdd = listOf(MemberToAdd(id))
        )
        val thread = threadApi.updateThread(threadId, model)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
    }

    override suspend fun inviteByPhone(phone: String) {
        val model = ThreadCreateUpdateRequestModel(
            invitationsToAdd = InvitationsToAdd(
                countryCode = CountryCodeResolver.resolve(app).countryCode,
                phoneNumbers = listOf(phone)
            )
        )
        val thread = threadApi.updateThread(threadId, model)
        threadsStore.updateThread(thread)
        applyMemberCount(thread, +1)
    }
    //endregion
}
