/*
 * Contract for the operations the confirmation sheets trigger: hiding, reporting, friend and
 * follow changes, blocking, deleting a profile, leaving or updating a thread, refreshing, and
 * credential checks. All but two are suspend calls.
 */
package app.thread.presenter

import app.onboarding2.SignupMethod
import telvirix.hello.core.model.report.ReportType

/** What the confirmation sheets do (ThreadPresenter does it): relations, reports, threads, credentials. */
interface ConfirmationDialogRepository {
    /**
     * Not suspend, like canRemoveCredential, so both can be called from non-coroutine code and
     * must answer without waiting.
     */
    fun isEmailUnverified(): Boolean
    suspend fun hidePerson(personId: Long)
    suspend fun reportContent(reportType: ReportType, reportText: String)
    suspend fun cancelFriendRequest(personId: Long)
    suspend fun addFriend(personId: Long)
    suspend fun followPerson(personId: Long)
    suspend fun unfollowPerson(personId: Long)
    suspend fun blockUser(personId: Long)
    suspend fun toggleBlockedUser(personId: Long)
    suspend fun deleteProfile(personId: Long)
    suspend fun leaveThread(threadId: Long)
    suspend fun updateThread(threadId: Long, personId: Long)
    suspend fun refreshProfile()
    suspend fun refreshAfterAuth()
    fun canRemoveCredential(credentialType: SignupMethod): Boolean
    suspend fun openEditEmail()
}
