package app.onboarding.presenter

import app.people.ProcessingState
import kotlinx.coroutines.flow.Flow
import picker.ProcessingItem
import profile2.SelectionDelegate
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.contacts.NuxContactsMatchResult

/**
 * The onboarding people picker's work (InvitePicker): the contacts and suggestions, the state of
 * each request by scope (app users or phone contacts), the step saved, and the picks sent.
 */
interface OnboardingRepository : SelectionDelegate {

    fun clear()

    /** Sends the picks; the id of the thread to open next, if any. */
    suspend fun fetchStatus(): Long?

    /** The contacts and suggestions as they load. */
    suspend fun markCompleted(): Flow<NuxContactsMatchResult>

    fun observeSteps(type: UserScope): Flow<Map<Long, ProcessingState>>

    suspend fun reset()

    suspend fun saveStep(onboardingStep: OnboardingStepModel)

    fun setToken(title: String)

    fun skipStep(userId: Long, type: UserScope)

    suspend fun submitStep(userId: Long, type: UserScope, processingItem: ProcessingItem, state: ProcessingState)

    /** Creates the thread with the title alone; its id. */
    suspend fun checkCompleted(): Long

    enum class UserScope {
        USER,
        GLOBAL_USER
    }
}
