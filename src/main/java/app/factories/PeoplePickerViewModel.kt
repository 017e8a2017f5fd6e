/*
 * Backs a people-picker screen for one thread. The init block starts collectors that copy thread
 * state and list items from the data source into LiveData, chain each new search query to the next
 * refresh signal, and relay tab changes; the search and tab paths end by posting doneSignal.
 * requestRefresh feeds refreshFlow, whose replay of one lets a search wait that subscribes later
 * still see the last refresh. Views emit into actions, which are handled on the main dispatcher.
 * onCleared closes the data source and search and clears the suggestion repository.
 */
package app.factories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.PickerAnalytics
import app.component2.AppComponent
import app.invite.InviteTab
import app.invite.LockedThreadFragment
import app.invite.ThreadSettingsFragment
import app.loading.ViewAction
import app.menu.OpenMenuAction
import app.people.PeopleDataSource
import app.profile.ProfileLiveModel
import providers.ResourceProvider
import app.resources.ResourceIds
import app.resources.StringResources
import app.search.SearchViewModel
import app.thread.PersonSuggestRepository
import app.user.UserItem
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.viewmodel.requireValue
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.take
import logging.Logger
import thread.data.ThreadDao
import thread.details.ThreadDetailsFragment

class PeoplePickerViewModel(
    private val profile: ProfileLiveModel,
    val threadId: Long,
    private val resources: ResourceProvider,
    private val appRouter: AppRouter,
    private val personSuggestRepository: PersonSuggestRepository,
    private val searchInteractor: SearchViewModel,
    private val component: AppComponent,
    private val pickerAnalytics: PickerAnalytics,
    private val peoplePickerInteractor: PeopleDataSource,
    private val threadsStore: ThreadDao,
) : BaseViewModel() {

    private var currentThread: ThreadModel? = null
    /**
     * The extra buffer of one lets one emitted action be held without suspending the emitter while
     * handleAction is still busy.
     */
    val actions: MutableSharedFlow<ViewAction> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * Replay of one hands the latest refresh to every new subscriber from handleSearchText, so a
     * query typed after any earlier refresh still completes.
     */
    private val refreshFlow = MutableSharedFlow<Any>(replay = 1)
    /**
     * Starts with a value, so its collector posts doneSignal once at start. Each emit uses a fresh
     * Any(), which never equals the previous value, so the StateFlow does not drop it as a
     * duplicate.
     */
    private val dispatchTrigger = MutableStateFlow<Any>(Any())

    val title = MutableLiveData<String>()
    val lockIcon: MutableLiveData<Int?> = MutableLiveData(null)
    val items = MutableLiveData<List<sections.ListItem>>()

    val filter = MutableLiveData(InviteTab.TRUE)
    /** Delivered once: the picker's view, made again on back from the locked view, does not open it again. */
    val locked = SingleLiveEvent(false)

    val doneSignal = MutableLiveData(Unit)

    val pinned = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Only the all-friends thread (-2) gets this fixed title; the thread collector below
            // skips its title so it is not overwritten.
            if (threadId == THREAD_ALL_FRIENDS) {
                title.postValue(resources.getString(StringResources.friends))
            }
            peoplePickerInteractor.threadFlow().collect { thread ->
                currentThread = thread
                pinned.postValue(thread.pinned)
                // locked is only ever set to true, once, for a real thread created by someone else.
                if (thread.id > 0 && thread.creator.id != profile.userId && thread.locked && locked.value != true) {
                    locked.postValue(true)
                }
                if (thread.id != THREAD_ALL_FRIENDS) {
                    title.postValue(thread.title)
                }
                // The lock icon shows only to the creator of a real thread (id above 0). The
                // all-friends thread (-2), or a thread made by another user, gets null.
                if (thread.id > 0 && thread.id != THREAD_ALL_FRIENDS && thread.creator.id == profile.userId) {
                    lockIcon.postValue(
                        if (thread.locked) ResourceIds.lockedIcon else ResourceIds.unlockedIcon
                    )
                } else {
                    lockIcon.postValue(null)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            peoplePickerInteractor.itemsFlow().collect {
                items.postValue(it)
            }
        }
        // Each distinct query switches to a wait on refreshFlow. flatMapMerge lets waits for
        // several queries run at once, and each one posts doneSignal a single time.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            searchInteractor.debounceAll()
                .distinctUntilChanged()
                .flatMapMerge {
                    handleSearchText(it)
                }.collect {
                    doneSignal.postValue(Unit)
                }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            dispatchTrigger.collect {
                doneSignal.postValue(Unit)
            }
        }
        viewModelScope.launch {
            actions.collect {
                handleAction(it)
            }
        }
        pickerAnalytics.trackOpen(if (threadId == THREAD_ALL_FRIENDS) "friends" else "private")
    }

    private fun handleAction(action: ViewAction) {
        when (action) {
            is OpenMenuAction -> {
                val thread = currentThread
                // The creator opens full-screen details. Anyone else gets the settings sheet, as
                // does every caller before threadFlow has delivered a thread and currentThread is
                // still null.
                if (thread?.creator != null && thread.creator.id == profile.userId) {
                    appRouter.openFullScreen(
                        ThreadDetailsFragment.newInstance(
                            thread,
                        ),
                    )
                } else {
                    appRouter.openPersistentBottomSheet(
                        ThreadSettingsFragment.newInstance(component),
                        true,
                    )
                }
            }

            else -> {}
        }
    }

    // Waits for the refresh flow to settle and emits once
    private fun handleSearchText(it: String): Flow<Any> {
        // Example: with refreshes at 0 and 50 ms, debounce holds the value until 150 ms, and
        // take(1) then ends the flow after that one emission.
        return refreshFlow.debounce(100).take(1)
    }

    fun onItemClicked(item: UserItem) {
    }

    fun openThreadMenu() {
        appRouter.openPersistentBottomSheet(
            LockedThreadFragment.newInstance(
                AppComponent.settings(threadId),
            ),
            false,
        )
    }

    fun togglePinned() {
        // Does nothing until threadFlow has posted a pinned value. pinned is set only from
        // threadFlow, so the shown state changes when the data source emits again.
        if (pinned.value == null) return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val newValue = !pinned.requireValue()
            peoplePickerInteractor.setPinned(newValue)
        }
    }

    fun onSearchTextChanged(text: String) {
        // filter starts as InviteTab.TRUE, so requireValue has a value here.
        searchInteractor.setQuery(filter.requireValue(), text)
    }

    fun loadThread() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The sheet is closed both when the thread is missing and when the lookup throws.
                if (threadsStore.getThread(threadId) == null) {
                    withContext(Dispatchers.Main) {
                        AppRouter.closeCurrentPersistentBottomSheet()
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
                withContext(Dispatchers.Main) {
                    AppRouter.closeCurrentPersistentBottomSheet()
                }
            }
        }
    }

    fun setFilter(tab: Int) {
        pickerAnalytics.trackTab(
            when (tab) {
                // Tabs 0 and 1 have their own names, and any other index is tracked as "Invite".
                // The values()[tab] lookup below throws for an index outside the enum.
                0 -> "True_my_friends"
                1 -> "Suggested"
                else -> "Invite"
            },
        )
        filter.postValue(InviteTab.values()[tab])
        viewModelScope.launch {
            // Wakes the dispatchTrigger collector, which posts doneSignal.
            dispatchTrigger.emit(Any())
        }
    }

    override fun onCleared() {
        exceptionHandler.cancel()
        peoplePickerInteractor.close()
        searchInteractor.cancel() // Cancel search
        personSuggestRepository.clear()
        // The base class cleanup runs last, after this view model's own collaborators are
        // released.
        super.onCleared()
    }

    fun requestRefresh() {
        Logger.info("Internal Adapter Items Dispatched")
        viewModelScope.launch {
            refreshFlow.emit(Any())
        }
    }

    companion object {
        private const val THREAD_ALL_FRIENDS = -2L
    }
}
