/*
 * Drives the people picker screen by turning UI actions into calls on the people data source and
 * the processing interactor, and by opening profile screens and bottom sheets through the router.
 * Actions arrive on the actions flow and are dispatched by handleAction, which starts separate
 * coroutines for the work, most of them on the IO dispatcher with the shared exception handler.
 * The people list is streamed into peopleState. Relation events from the global event bus start a
 * send step for people who are not friends. The isOpening flag is shared between the PickerOpen
 * branch and the exception handler.
 */
package app.factories

import analytics2.ReactionAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.FriendSheetFragment
import app.dialog.FriendSheetRequest
import app.friendsheet.FriendSheetComponents
import app.key.PersonRelation
import app.options.OptionsDialogFragment
import app.options.ProfileFeedItem
import app.optionsheet.OptionsSheetComponents
import app.people.PeopleDataSource
import app.people.PeopleProcessingInteractor
import app.people.ProcessingMode
import app.people.ProcessingState
import app.peoplelist.PeoplePickerAdapter
import app.picker.events.ConnectionEvent
import app.picker.events.ConnectionState
import app.picker.events.ContactEvent
import app.picker.events.PickerOpen
import app.picker.events.ProfileClick
import app.picker.events.ProfileEvent
import app.picker.events.ProfileOpen
import app.picker.events.SentEvent
import app.picker.events.ThreadUpdate
import app.viewmodel.BaseViewModel
import events.EventBus
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.ui.base.ViewAction
import telvirix.hello.core.ui.navigation.AppRouter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import profile2.ProfileFragment2

class PeoplePickerViewModel3(
    private val threadId: Long,
    private val peoplePickerInteractor: PeopleDataSource,
    private val peopleProcessingInteractor: PeopleProcessingInteractor,
    private val appRouter: AppRouter,
    private val reactionsAnalytics: ReactionAnalytics
) : BaseViewModel() {
    // Prevents the options sheet from being opened twice at once
    private val isOpening = AtomicBoolean(false)
    /**
     * Every coroutine launched with this handler that fails clears isOpening before the error is
     * logged, so a failed PickerOpen load does not leave the options sheet blocked.
     */
    override val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        isOpening.set(false)
        Logger.logError(exception)
    }
    /**
     * One slot of extra buffer lets a non-suspending tryEmit succeed while the collector is still
     * busy with the previous action; nothing is replayed to late collectors.
     */
    val actions = MutableSharedFlow<ViewAction>(extraBufferCapacity = 1)
    /**
     * Starts with the adapter's initial items and is replaced by each list from loadPeopleFlow;
     * postValue is used because that collection runs on the IO dispatcher.
     */
    val peopleState = MutableLiveData(PeoplePickerAdapter.initialItems())

    init {
        viewModelScope.launch {
            // handleAction does not suspend, so each action is only dispatched here and its actual
            // work runs in the coroutines it launches.
            actions.collect(::handleAction)
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            peoplePickerInteractor.loadPeopleFlow().collect {
                peopleState.postValue(it)
            }
        }
        viewModelScope.launch(exceptionHandler) {
            EventBus.events()
                .filterIsInstance<PersonRelation>()
                .collect {
                    // Only NOT_FRIEND relation changes lead to a Send processing step with default
                    // request options; all other statuses are ignored.
                    if (it.relationStatus == PersonRelationStatus.NOT_FRIEND) {
                        peopleProcessingInteractor.processState(it.personId, PeopleProcessingInteractor.RequestOptions.Default(), ProcessingState.Send)
                    }
                }
        }
    }

    private fun handleAction(action: ViewAction) {
        when (action) {
            is ConnectionEvent -> {
                // The processEvent call and the accept or decline call run as separate coroutines,
                // and neither waits for the other.
                viewModelScope.launch {
                    peopleProcessingInteractor.processEvent(action.request.senderId, PeopleProcessingInteractor.ProcessingType.Received, ProcessingMode.Default)
                }
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    // A request that is neither accepted nor declined gets only the processEvent
                    // step.
                    if (action.request.isAccepted) {
                        peopleProcessingInteractor.acceptConnection(action.request.senderId)
                    } else if (action.request.isDeclined) {
                        peopleProcessingInteractor.rejectConnection(action.request.senderId)
                    }
                }
            }
            is ContactEvent -> {
                viewModelScope.launch {
                    peopleProcessingInteractor.processEvent(action.request.senderId, PeopleProcessingInteractor.ProcessingType.Received, ProcessingMode.Default)
                }
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    if (action.request.isAccepted) {
                        // For contact requests, acceptance refreshes the sender's thread instead
                        // of accepting a connection, and declining removes the contact.
                        peopleProcessingInteractor.refreshThread(action.request.senderId)
                    } else if (action.request.isDeclined) {
                        peopleProcessingInteractor.removeContact(action.request.senderId)
                    }
                }
            }
            is SentEvent -> {
                viewModelScope.launch {
                    peopleProcessingInteractor.processEvent(action.request.receiverId, PeopleProcessingInteractor.ProcessingType.Sent, ProcessingMode.Default)
                }
                // An accepted sent request starts three coroutines: the Sent event, a Send state
                // step and a thread load. A request that is not accepted gets the event and a
                // thread removal.
                if (action.request.isAccepted) {
                    viewModelScope.launch(exceptionHandler) {
                        peopleProcessingInteractor.processState(action.request.receiverId, PeopleProcessingInteractor.RequestOptions.Default(), ProcessingState.Send)
                    }
                }
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    if (action.request.isAccepted) {
                        // A threadId of -2 from the constructor picks loadNewThread, and any other
                        // value loads the existing thread.
                        if (threadId == -2L) {
                            peopleProcessingInteractor.loadNewThread(action.request.receiverId)
                        } else {
                            peopleProcessingInteractor.loadExistingThread(action.request.receiverId)
                        }
                    } else {
                        peopleProcessingInteractor.removeThread(action.request.receiverId)
                    }
                }
            }
            is ConnectionState -> {
                viewModelScope.launch {
                    peopleProcessingInteractor.processState(action.personId, action.options, action.state)
                }
            }
            is ThreadUpdate -> {
                viewModelScope.launch {
                    peopleProcessingInteractor.updateThread(action.thread, action.update)
                }
            }
            is ProfileClick -> {
                appRouter.openFullScreen(ProfileFragment2.newInstance(action.item.profileId))
            }
            is ProfileEvent -> {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    // The profile is loaded on IO, and openPeopleSheet then switches to the main
                    // thread to show the sheet.
                    val model = peoplePickerInteractor.loadProfile(action.item.userId)
                    openPeopleSheet(FriendSheetRequest.Profile(model))
                }
            }
            is PickerOpen -> {
                // compareAndSet lets only the first PickerOpen through until the flag is cleared.
                // That happens either 300 ms after the sheet is shown or through the exception
                // handler on failure.
                if (isOpening.compareAndSet(false, true)) {
                    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                        val thread = peoplePickerInteractor.loadThread().first()
                        val profile = peoplePickerInteractor.loadProfile(action.userId)
                        val currentUserId = peoplePickerInteractor.currentUserId()
                        // Example: thread id 7, created by user 5 while the current user is 5,
                        // gives FourDotsPrivateThreadItem(profile, 7). A thread id of -2 takes the
                        // friends item before the creator is checked.
                        val item = when {
                            thread.id == -2L -> ProfileFeedItem.FourDotsFriendsThreadItem(profile)
                            thread.creator.id == currentUserId -> ProfileFeedItem.FourDotsPrivateThreadItem(profile, thread.id)
                            else -> ProfileFeedItem.FourDotsProfileItem(profile)
                        }
                        reactionsAnalytics.trackUserOptionsModalOpen("Picker_screen")
                        // Fragment creation and routing switch to the main thread because this
                        // coroutine runs on IO.
                        withContext(Dispatchers.Main) {
                            val dialog = OptionsDialogFragment.newInstance(OptionsSheetComponents.create(item))
                            appRouter.openModalBottomSheet(dialog)
                        }
                        // Holding the flag for 300 ms after the sheet is shown makes repeated taps
                        // in that window do nothing.
                        delay(300)
                        isOpening.set(false)
                    }
                }
            }
            is ProfileOpen -> {
                appRouter.openFullScreen(ProfileFragment2.newInstance(action.userId))
            }
        }
    }

    /** Accepts the friend request the person sent (the people page's accept button): the two become friends. */
    fun acceptRequest(userId: Long) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            peopleProcessingInteractor.acceptConnection(userId)
        }
    }

    /** Declines the friend request the person sent (the people page's decline button). */
    fun declineRequest(userId: Long) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            peopleProcessingInteractor.rejectConnection(userId)
        }
    }

    /**
     * Runs the same refresh that an accepted ContactEvent triggers, started directly on IO with
     * the shared handler.
     */
    fun refreshThread(id: Long) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            peopleProcessingInteractor.refreshThread(id)
        }
    }

    /**
     * Callers run on IO, so the sheet component and fragment are built and routed on the main
     * thread.
     */
    private suspend fun openPeopleSheet(request: FriendSheetRequest) {
        withContext(Dispatchers.Main) {
            val component = FriendSheetComponents.create(request)
            val dialog = FriendSheetFragment.newInstance(component)
            appRouter.openModalBottomSheet(dialog)
        }
    }
}
