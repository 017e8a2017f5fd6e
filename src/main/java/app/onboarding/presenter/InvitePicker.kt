/*
 * Tracks a per-person processing state for an onboarding picker and sends the picked people to the
 * server, either as a friendship request or as a new thread. Two state maps, one for each
 * UserScope, are published as StateFlows, and submitStep updates them on the main thread. A Failed
 * state starts a CountDownTimer that re-adds the item to the selection, then moves it to
 * Processing and, one second later, back to Pending. fetchStatus reads the selection and
 * deleted-request interactors and uses the experiment gate to choose between manageFriendship and
 * saving a thread.
 */
package app.onboarding.presenter

import analytics2.PickerAnalytics
import android.os.CountDownTimer
import app.composer2.RequestInteractor
import app.di3.AppContainer
import app.experiment.ExperimentGate
import app.friends5.NuxContactsApi
import app.friends5.SocialGateway
import app.people.ProcessingState
import app.thread.sync.DeepLinkStore
import app.user.AvatarModel
import app.user.UserAction
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.thread.InvitationsToAdd
import telvirix.hello.core.model.thread.ManageFriendshipRequestModel
import telvirix.hello.core.model.thread.MemberToAdd
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.util.CountryCodeResolver
import app.util.ThreadCheck
import app.picker.ProcessingItem

class InvitePicker(
    private val personSuggestRepository: NuxContactsApi,
    private val repository: SocialGateway,
    private val selectionInteractor: RequestInteractor<AvatarModel>,
    private val deletedRequestsInteractor: RequestInteractor<picker.PickerItem>,
    private val configManager: ExperimentGate,
    private val pickerAnalytics: PickerAnalytics
): OnboardingRepository {
    /**
     * Each write copies this map, changes the copy and emits it, so collectors receive a new map
     * value instead of a mutated one.
     */
    private val userFlow = MutableStateFlow(mapOf<Long, ProcessingState>())
    /**
     * Holds at most one retry timer per user id in the USER scope, because startCountdown cancels
     * an existing timer before storing a new one.
     */
    private val userTimers = mutableMapOf<Long, CountDownTimer>()
    /**
     * Set by setToken and read by fetchStatus and checkCompleted, so it should be set before
     * either is called.
     */
    private var title: String = ""
    private val globalUserFlow = MutableStateFlow(mapOf<Long, ProcessingState>())
    private val globalUserTimers = mutableMapOf<Long, CountDownTimer>()
    /**
     * Background work runs on the IO dispatcher, and an uncaught failure in it is logged by
     * CoroutineErrorHandler.
     */
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.IO + CoroutineErrorHandler())

    // Resends the item once the countdown reaches its last second.
    private fun startCountdown(
        userId: Long,
        type: OnboardingRepository.UserScope,
        processingItem: ProcessingItem,
        timers: MutableMap<Long, CountDownTimer>
    ) {
        ThreadCheck.check()
        // The timer ticks every 500 ms over 5 s, and onTick fires the retry once the rounded-up
        // seconds reach 1. For example, 1450 ms gives ceil(1.45) = 2 and nothing happens, while
        // about 950 ms gives 1 and the retry fires. The retry therefore comes about four seconds
        // after the start, before the timer's own finish.
        val timer = object : CountDownTimer(5000, 500) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = ceil(millisUntilFinished.toFloat() / 1000).toInt()
                if (seconds <= 1) {
                    scheduleEmit(userId, type, processingItem)
                    // Calling onFinish here cancels the timer and removes it from the map, so the
                    // remaining ticks cannot fire the retry again.
                    onFinish()
                }
            }

            override fun onFinish() {
                timers[userId]?.cancel()
                timers.remove(userId)
            }
        }
        // An earlier timer for the same user is cancelled first, so a repeated failure restarts
        // the countdown rather than scheduling two retries.
        timers[userId]?.cancel()
        timers[userId] = timer
        timer.start()
    }

    // Marks the item as processing, then as pending again after one second.
    private fun scheduleEmit(
        userId: Long,
        type: OnboardingRepository.UserScope,
        processingItem: ProcessingItem
    ) {
        scope?.launch(Dispatchers.IO){
            // Puts the item back into the selection, passing a predicate that matches
            // AvatarModel.Selected entries.
            selectionInteractor.update(AvatarModel.fromItem(processingItem)) { it is AvatarModel.Selected }
            // submitStep is also reached from main-thread callers, so the state changes here are
            // made on Main, in the order Processing and then Pending.
            withContext(Dispatchers.Main){
                submitStep(userId, type, processingItem, ProcessingState.Processing)
                scope?.launch(Dispatchers.IO){
                    kotlinx.coroutines.delay(1000)
                    withContext(Dispatchers.Main){
                        submitStep(userId, type, processingItem, ProcessingState.Pending)
                    }
                }
            }
        }
    }


    override suspend fun saveStep(onboardingStep: OnboardingStepModel) {
        // takeIf turns an empty id list into null, so manageFriendship is only called when there
        // are deletions to send.
        val deletedRequestIds = deletedRequestsInteractor.items().map { it.id }.takeIf {
            it.isNotEmpty()
        }
        if (deletedRequestIds != null) {
            repository.manageFriendship(
                ManageFriendshipRequestModel(
                    preferInvitationsToAdd = null,
                    requestIdsToDelete = deletedRequestIds,
                    requestIdsToAdd = null
                )
            )
        }
        // The onboarding step is updated whether or not any deletions were sent.
        repository.updateOnboardingStep(onboardingStep)
    }

    override fun observeSteps(type: OnboardingRepository.UserScope): Flow<Map<Long, ProcessingState>> = when (type) {
        OnboardingRepository.UserScope.USER -> userFlow
        OnboardingRepository.UserScope.GLOBAL_USER -> globalUserFlow
    }

    override suspend fun fetchStatus(): Long? {
        // DeepLinkStore is cleared before either request path runs.
        DeepLinkStore.clear()
        // With the gate disabled, a single friendship request is sent and its threadIdToFocus is
        // returned, which may be null.
        if (!configManager.isEnabled()) {
            val selectedItems = selectionInteractor.items()
            val deletedItems = deletedRequestsInteractor.items()
            // The ids are the active Member items plus every Invite item, whether active or not,
            // and an empty result becomes null.
            val friendshipRequestIds = selectedItems.filter { it.isActive() && it is AvatarModel.Member }.map { item -> item.id }.plus(selectedItems.filter { it is AvatarModel.Invite }.map { item -> item.id }).takeIf { it.isNotEmpty() }
            val deleteRequestIds = deletedItems.map { it.id }.takeIf { it.isNotEmpty() }
            // Each inactive selected item is matched by id against the contacts and mapped to that
            // contact's first phone number. Items with no matching contact or no phone are
            // dropped, and if none remain, no invitations are sent.
            val friendshipRequest = ManageFriendshipRequestModel(
                preferInvitationsToAdd = selectedItems
                    .filter { !it.isActive() }
                    .mapNotNull { item -> personSuggestRepository.getContacts().firstOrNull { it.id.toLong() == item.id }?.phone?.firstOrNull() }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        // The country code comes from the app settings and applies to every phone
                        // number in the batch.
                        InvitationsToAdd(
                            CountryCodeResolver.resolve(AppContainer.getAppComponent().appSettings()).countryCode,
                            it,
                            null
                        )
                    },
                requestIdsToDelete = deleteRequestIds,
                requestIdsToAdd = friendshipRequestIds
            )
            val response = repository.manageFriendship(friendshipRequest)
            return response.threadIdToFocus
        }
        // With the gate enabled, the ADD_FRIENDS step is saved first, and that call also sends any
        // pending deletions. The selection is then read again to build the thread request.
        saveStep(OnboardingStepModel.ADD_FRIENDS)
        val selectedItems = selectionInteractor.items()
        val threadRequest = ThreadCreateUpdateRequestModel(
            title = title,
            membersToAdd = selectedItems.filter { it.isActive() && it is AvatarModel.Member }.map { item -> MemberToAdd(item.id) }.plus(selectedItems.filter { it is AvatarModel.Invite }.map { item -> MemberToAdd(item.id) }).takeIf { it.isNotEmpty() },
            invitationsToAdd = selectedItems
                .filter { !it.isActive() }
                .mapNotNull {
                        item ->
                    personSuggestRepository
                        .getContacts()
                        .firstOrNull { it.id.toLong() == item.id }
                        ?.phone
                        ?.firstOrNull()
                }
                .takeIf { it.isNotEmpty() }
                ?.let {
                    InvitationsToAdd(
                        CountryCodeResolver.resolve(AppContainer.getAppComponent().appSettings()).countryCode,
                        it,
                        null
                    )
                }
        )
        // The title length is tracked before the save, so it is recorded even when saveThread
        // fails.
        pickerAnalytics.trackTitle(title.length)
        val response = repository.saveThread(threadRequest)
        return response.id
    }

    /**
     * Returns whatever getContactsScope returns.
     */
    override suspend fun markCompleted() = personSuggestRepository.getContactsScope()

    override fun clear() {
        // After this cancel, launches from scheduleEmit on the cancelled scope do not run their
        // bodies.
        scope?.cancel()
        personSuggestRepository.clearContacts()
    }

    override fun setToken(title: String) {
        this.title = title
    }

    /**
     * Saves a thread that has only the current title and no members, and returns its id.
     */
    override suspend fun checkCompleted(): Long {
        val request = ThreadCreateUpdateRequestModel(
            title = title
        )
        val response = repository.saveThread(request)
        return response.id
    }

    override suspend fun loadItem(item: UserAction) {
        // An item that is already selected and is neither completed nor failed is left unchanged.
        // Completed, failed or unselected items are re-added and shown as Pending.
        if (!item.isCompleted() && !item.isFailed() && selectionInteractor.items().any { it.id == item.id }) {
            return
        }
        selectionInteractor.update(AvatarModel.fromUser(item)) { it is AvatarModel.Selected }
        withContext(Dispatchers.Main) {
            // isGlobal decides which of the two state maps receives the Pending entry.
            val targetFlow = if (item.isGlobal()) globalUserFlow else userFlow
            val updatedMap = targetFlow.value.toMutableMap()
            updatedMap[item.id] = ProcessingState.Pending
            targetFlow.emit(updatedMap)
        }
    }

    override suspend fun reset() {
        personSuggestRepository.fetchNuxContacts()
    }


    override suspend fun submitStep(
        userId: Long,
        type: OnboardingRepository.UserScope,
        processingItem: ProcessingItem,
        state: ProcessingState
    ) {
        ThreadCheck.check()
        // The scope decides which map is written. Every state is stored under userId, and only
        // Failed does more than that.
        val targetFlow = when (type) {
            OnboardingRepository.UserScope.USER -> userFlow
            OnboardingRepository.UserScope.GLOBAL_USER -> globalUserFlow
        }
        val currentMap = targetFlow.value.toMutableMap()
        when (state) {
            is ProcessingState.Failed -> {
                val timers = when (type) {
                    OnboardingRepository.UserScope.USER -> userTimers
                    OnboardingRepository.UserScope.GLOBAL_USER -> globalUserTimers
                }
                currentMap[userId] = state
                targetFlow.emit(currentMap)
                // The countdown starts after Failed is emitted, so collectors see the failure
                // before the retry moves the item to Processing.
                startCountdown(
                    userId = userId,
                    type = type,
                    processingItem = processingItem,
                    timers = timers
                )
            }

            is ProcessingState.Processing -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            is ProcessingState.Pending -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            is ProcessingState.Send -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            is ProcessingState.Cancelled -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            is ProcessingState.Skipped -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            is ProcessingState.Completed -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }

            else -> {
                currentMap[userId] = state
                targetFlow.emit(currentMap)
            }
        }
    }

    override fun skipStep(userId: Long, type: OnboardingRepository.UserScope) {
        ThreadCheck.check()
        val timers = when (type) {
            OnboardingRepository.UserScope.USER -> userTimers
            OnboardingRepository.UserScope.GLOBAL_USER -> globalUserTimers
        }
        // Only the pending retry is cancelled. The state map is not touched, so the item keeps
        // whatever state it last had, such as Failed.
        timers[userId]?.cancel()
        timers.remove(userId)
    }
    override fun isSelectable(id: Long): Boolean {
        // Returns true when the id is already in the selection.
        return selectionInteractor.items().any { it.id == id }
    }

    /**
     * This handler is registered under the CoroutineExceptionHandler key, so uncaught exceptions
     * in the scope's coroutines are logged.
     */
    private class CoroutineErrorHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }
    }
}
