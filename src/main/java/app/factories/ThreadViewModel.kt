/*
 * Mirrors a thread and its member list from the people-list source into LiveData, and turns view
 * actions into navigation or friend-request work. The init block starts three IO coroutines: one
 * feeds the thread, one feeds the member list, and one passes relation events from the event bus
 * back into the source. A fourth coroutine collects the actions flow and hands each action to
 * handleAction. Background results reach the LiveData through postValue, and they reach the router
 * only after a switch to the main dispatcher. UserClick lookups read the latest posted list, so a
 * click only matches rows that are already present in state.
 */
package app.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actions.OpenFeedProfile
import app.actions.OpenPicker
import app.actions.OpenProfile
import app.actions.UserAction
import app.actions.UserClick
import app.component2.AppComponent
import app.dialog.DialogComponent
import app.dialog.FriendSheetRequest
import app.invite.InviteTab
import app.invite.ThreadSettingsAdapter
import app.invite.ThreadSettingsFragment
import app.key.PersonRelation
import app.options.OptionsDialogFragment
import app.options.ProfileFeedItem
import app.optionsmapping.OptionsMapper
import app.people.PeopleListSource
import app.people.ProcessingState
import app.search.SearchViewModel
import app.sheetmapping.FriendSheetMapper
import app.user.UserItem
import app.viewmodel.BaseViewModel
import app.viewmodel.requireValue
import analytics2.ReactionAnalytics
import events.EventBus
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.ui.base.ViewAction
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import profile2.ProfileFragment2
import sections.ListItem

class ThreadViewModel(
    private val interactor: PeopleListSource,
    private val appRouter: AppRouter,
    private val searchInteractor: SearchViewModel,
    private val component: AppComponent,
    private val reactionsAnalytics: ReactionAnalytics,
) : BaseViewModel() {

    private val mutableThread = MutableLiveData<ThreadModel>()

    val thread: LiveData<ThreadModel>
        get() = mutableThread

    /**
     * Starts with the adapter's initial items, so state is non-null before the first member list
     * is posted.
     */
    private val mutableState = MutableLiveData(ThreadSettingsAdapter.initialItems())

    val state: LiveData<List<ListItem>>
        get() = mutableState

    /**
     * One extra buffer slot lets a single tryEmit succeed while handleAction is still busy. There
     * is no replay, so actions emitted with no collector are dropped.
     */
    val actions = MutableSharedFlow<ViewAction>(extraBufferCapacity = 1)

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            interactor.observeThread().collect(ThreadCollector())
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            interactor.observeMembers().collect(ListCollector())
        }
        // Has no IO dispatcher, so handleAction runs on the viewModelScope dispatcher (main). The
        // router calls made directly inside handleAction rely on that.
        viewModelScope.launch {
            actions.collect { handleAction(it) }
        }

        // Relation changes published elsewhere in the app are applied to the member list
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            EventBus.events().filterIsInstance<PersonRelation>().collect(PairCollector())
        }
    }

    /**
     * Callers run on IO, so the router call is moved to the main dispatcher.
     */
    private suspend fun showBottomSheet(request: FriendSheetRequest) {
        withContext(Dispatchers.Main) {
            appRouter.openModalBottomSheet(DialogComponent.newInstance(FriendSheetMapper.map(request)))
        }
    }

    private fun handleAction(action: ViewAction) {
        when (action) {
            is OpenProfile -> {
                appRouter.openFullScreen(ProfileFragment2.newInstance(action.personId))
            }

            is OpenFeedProfile -> {
                appRouter.openFullScreen(ProfileFragment2.newInstance(action.item.id))
            }

            is OpenPicker -> {
                // Loads the profile on IO, records the analytics event, then opens the options
                // dialog on main. If loading throws, exceptionHandler receives the error and no
                // dialog opens.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val model = interactor.loadProfile(action.personId)
                    reactionsAnalytics.trackUserOptionsModalOpen("Picker_screen")
                    withContext(Dispatchers.Main) {
                        appRouter.openModalBottomSheet(
                            OptionsDialogFragment.newInstance(OptionsMapper.map(ProfileFeedItem.Profile(model)))
                        )
                    }
                }
            }

            is UserAction -> {
                // A row in the Send state sends a friend request. A Pending row opens the friend
                // sheet for the loaded profile. Any other state does nothing.
                when (action.item.processingState) {
                    ProcessingState.Send -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            interactor.sendFriendRequest(action.item.id)
                        }
                    }

                    ProcessingState.Pending -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            val model = interactor.loadProfile(action.item.id)
                            showBottomSheet(FriendSheetRequest.Profile(model))
                        }
                    }

                    else -> Unit
                }
            }
            is UserClick -> {
                // Only user rows of the current member list react to a click
                val user = state.value?.find { it.id == action.personId } as? UserItem ?: return
                // Uses the same mapping keyed by relation status: NOT_FRIEND sends a request and
                // WAITING opens the friend sheet. It uses userId from the matched row, not the
                // clicked id.
                when (user.relationStatus) {
                    PersonRelationStatus.NOT_FRIEND -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            interactor.sendFriendRequest(user.userId)
                        }
                    }

                    PersonRelationStatus.WAITING -> {
                        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                            val model = interactor.loadProfile(user.userId)
                            showBottomSheet(FriendSheetRequest.Profile(model))
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    fun togglePinned() {
        // Returns before any thread has been posted, so requireValue in the coroutine is only
        // reached once a value exists.
        if (thread.value == null) return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Sends the inverse of the last posted value. For example, pinned true leads to
            // setPinned(false). The new flag shows up here only when observeThread emits again.
            val isPinned = !thread.requireValue().pinned
            interactor.setPinned(isPinned)
        }
    }

    fun sendMessage(text: String) {
        // Forwards the text as a query to the search view model under InviteTab.TRUE.
        searchInteractor.setQuery(InviteTab.TRUE, text)
    }

    fun openNextScreen() {
        appRouter.openNext(ThreadSettingsFragment.newInstance(component))
    }

    private inner class ThreadCollector : FlowCollector<ThreadModel> {
        override suspend fun emit(value: ThreadModel) {
            // Uses postValue because emit runs on IO. If several threads arrive before the main
            // thread runs, observers receive only the last one.
            mutableThread.postValue(value)
        }
    }

    private inner class ListCollector : FlowCollector<List<ListItem>> {
        override suspend fun emit(value: List<ListItem>) {
            // Replaces the whole list that state exposes, including the initial adapter items.
            mutableState.postValue(value)
        }
    }

    private inner class PairCollector : FlowCollector<PersonRelation> {
        override suspend fun emit(value: PersonRelation) {
            // Passes the person id and new status to the source. This view model's list changes
            // only when observeMembers emits.
            interactor.updateRelation(value.personId, value.relationStatus)
        }
    }
}
