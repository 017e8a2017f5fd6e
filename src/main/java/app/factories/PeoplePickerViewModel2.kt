/*
 * Drives a people picker screen: after contacts permission is present, it syncs contacts and then
 * merges the contact match result with two processing-state streams into a sectioned list posted
 * to items. View actions arrive through actionFlow and are handled by a collector started in init.
 * Those actions open profiles, send invites or change a person's processing state, and a
 * first-pick hint can divert some picks into selectionEvents until sendInvite runs. Failures in
 * the contacts coroutine go to PickerExceptionHandler, which posts to this model's toastEvents and
 * items. Loading starts only through checkContactsPermission or loadContacts.
 */
package app.factories

import activity.StringItem
import analytics2.PickerAnalytics
import android.Manifest
import app.invite.ThreadSettingsAdapter
import app.people.PeopleProcessingInteractor
import app.people.ProcessingReason
import app.people.ProcessingState
import app.resources.StringResources
import app.search.SearchViewModel
import app.thread.ThreadRepository
import app.user.Divider
import app.user.NoResults
import app.user.PermissionRequest
import app.user.UserItem
import app.viewmodel.BaseViewModel
import app.viewmodel.SingleLiveEvent
import app.viewmodel.valueOrEmpty
import app.items.ThumbnailItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import feed.state.KeyboardHelper
import telvirix.hello.core.model.contacts.ContactsMatchResult
import telvirix.hello.core.ui.base.ViewAction
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import profile2.ProfileFragment2
import permissions.PermissionChecker
import providers.ResourceProvider
import sections.ListItem
import app.preferences.PeoplePickerPreferences
import app.picker.actions.InviteUser
import app.picker.actions.OpenProfile
import app.picker.actions.SelectPerson

class PeoplePickerViewModel2(
    private val groupId: Long,
    private val repository: ThreadRepository,
    val resources: ResourceProvider,
    private val appRouter: AppRouter,
    private val searchInteractor: SearchViewModel,
    private val permissionChecker: PermissionChecker,
    private val pickerAnalytics: PickerAnalytics,
    private val peopleProcessingInteractor: PeopleProcessingInteractor,
    private val peoplePickerPreferences: PeoplePickerPreferences
) : BaseViewModel() {
    /**
     * Set only after syncContacts returns, so a failed sync leaves it false and
     * checkContactsPermission tries again on its next call.
     */
    private var contactsLoaded: Boolean = false

    /**
     * With no replay, an action sent while no collector is active is not kept. The one-slot buffer
     * lets a non-suspending tryEmit succeed while the collector is still handling the previous
     * action.
     */
    val actionFlow = MutableSharedFlow<ViewAction>(
            replay = 0,
            extraBufferCapacity = 1
    )

    val items = MutableLiveData(ThreadSettingsAdapter.empty())
    val toastEvents = SingleLiveEvent<String>()
    /**
     * Carries the id of a person whose pick waits for confirmation of the first-pick hint;
     * sendInvite completes that pick.
     */
    val selectionEvents = SingleLiveEvent<Long>()

    /**
     * Of the launches in this class, only the one in loadContacts adds this handler to its
     * context.
     */
    override val exceptionHandler: CoroutineExceptionHandler = PickerExceptionHandler(this)

    init {
        viewModelScope.launch {
            actionFlow.collect { action ->
                handleAction(action)
            }
        }
    }

    /**
     * combine emits nothing until each of the three flows has emitted once; after that, any new
     * value from any of them rebuilds the whole list. postValue lets this run on the IO coroutine
     * from loadContacts, and the call does not return while the sources stay active.
     */
    private suspend fun loadItems() {
        combine(
            repository.observeMatches(),
            peopleProcessingInteractor.observeState(PeopleProcessingInteractor.RequestOptions.All),
            peopleProcessingInteractor.observeState(PeopleProcessingInteractor.RequestOptions.Filtered()),
            ::buildItems
        ).collect {
            items.postValue(it)
        }
    }

    /**
     * combine passes the All state map as matchedContacts and the Filtered map as contactsById.
     * Matched and suggested users look up their state in the Filtered map, other users in the All
     * map, and a missing entry counts as Send. A section and its title are added only if at least
     * one user is not Idle. Example: two matched users, one of them Idle, and empty suggested and
     * other lists give one title, one user, then the 20f thumbnail, divider and 150f thumbnail.
     */
    private fun buildItems(
        matchResult: ContactsMatchResult,
        matchedContacts: Map<Long, ProcessingState>,
        contactsById: Map<Long, ProcessingState>,
    ): List<ListItem> {
        val itemsList = mutableListOf<ListItem>()

        if (matchResult.matched.isNotEmpty()) {
            val otherItems = matchResult.matched
                .map { UserItem.create(
                    it,
                    false,
                    contactsById[it.id] ?: ProcessingState.Send
                ) }
                .filter { it.processingState != ProcessingState.Idle }

            if (otherItems.isNotEmpty()) {
                itemsList.add(StringItem(resources.getString(StringResources.matchedContactsTitle)))
                itemsList.addAll(otherItems)
            }
        }
        if (matchResult.suggested.isNotEmpty()) {
            val otherItems = matchResult.suggested
                .map { UserItem.create(
                    it,
                    false,
                    contactsById[it.id] ?: ProcessingState.Send
                ) }
                .filter { it.processingState != ProcessingState.Idle }
            if (otherItems.isNotEmpty()) {
                itemsList.add(StringItem(resources.getString(StringResources.suggestedContactsTitle)))
                itemsList.addAll(otherItems)
            }
        }

        if (matchResult.other.isNotEmpty()) {
            val otherItems = matchResult.other
                .map { UserItem.create(
                    it,
                    false,
                    matchedContacts[it.id.toLong()] ?: ProcessingState.Send
                ) }
                .filter { it.processingState != ProcessingState.Idle }

            if (otherItems.isNotEmpty()) {
                itemsList.add(StringItem(resources.getString(StringResources.otherContactsTitle)))
                itemsList.addAll(otherItems)
            }
        }
        // The footer depends on whether any section was added; NoResults appears only when search
        // text is present.
        if (itemsList.isEmpty()) {
            if (searchInteractor.text.isNotEmpty()) {
                itemsList.add(NoResults)
                itemsList.add(Divider)
                itemsList.add(ThumbnailItem(90f))
            } else {
                itemsList.add(Divider)
                itemsList.add(ThumbnailItem(90f))
            }
        } else {
            itemsList.add(ThumbnailItem(20f))
            itemsList.add(Divider)
            itemsList.add(ThumbnailItem(150f))
        }

        return itemsList
    }

    /**
     * Actions other than OpenProfile, SelectPerson and InviteUser are ignored.
     */
    private fun handleAction(action: ViewAction) {
        when {
            action is OpenProfile -> {
                appRouter.openFullScreen ( ProfileFragment2.newInstance( action.user.id ))
            }
            action is SelectPerson -> {
                // A Pending pick from the whole list is posted as selectionEvents while
                // isEnabled() returns true, and the processing state is not changed here.
                if (peoplePickerPreferences.isEnabled() &&
                    action.processingState == ProcessingState.Pending &&
                    action.requestOptions == PeopleProcessingInteractor.RequestOptions.All) {

                    selectionEvents.postValue(action.userId)

                } else {
                    // Only Pending picks from the whole list that reach this branch are counted in
                    // analytics.
                    if (action.processingState == ProcessingState.Pending && action.requestOptions == PeopleProcessingInteractor.RequestOptions.All) {
                        // a group id of -2 is reported as the friends picker
                        pickerAnalytics.trackPickerSource(if (groupId == -2L) "friends" else "private")
                    }

                    viewModelScope.launch {
                        // For a filtered pick going to Pending, the status is marked Sent first.
                        // Both calls share one coroutine, so the status update finishes before the
                        // processing-state update starts.
                        if (action.requestOptions is PeopleProcessingInteractor.RequestOptions.Filtered
                            && action.processingState == ProcessingState.Pending) {
                            peopleProcessingInteractor.updateStatus(
                                action.userId,
                                PeopleProcessingInteractor.RequestStatus.Sent,
                                ProcessingReason.Default
                            )
                        }
                        peopleProcessingInteractor.updateProcessingState(
                            action.userId,
                            action.requestOptions,
                            action.processingState
                        )
                    }
                }
            }
            action is InviteUser -> {
                viewModelScope.launch {
                    peopleProcessingInteractor.invite(action.userId, action.requestOptions)
                }
            }
        }
    }

    fun checkContactsPermission() {
        if (!contactsLoaded) {
            if (permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS)) {
                loadContacts()
            } else {
                // The list is replaced by a single permission prompt, and contactsLoaded stays
                // false.
                items.postValue(listOf(PermissionRequest()))
            }
        }
    }

    fun loadContacts() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // If a permission prompt is showing, the list is cleared so the prompt is not left up
            // during the sync.
            val hasContacts = items.valueOrEmpty().any { it is PermissionRequest }
            if (hasContacts) items.postValue(ThreadSettingsAdapter.empty())

            repository.syncContacts()
            // Set before loadItems, because loadItems keeps collecting and does not return while
            // its flows stay active.
            contactsLoaded = true
            loadItems()
        }
    }

    /**
     * The pick the first-pick hint held back (selectionEvents), once the user confirmed the hint: the hint is off from
     * now on and the person's request goes on as a pick from the whole list does.
     */
    fun sendInvite(userId: Long) {
        peoplePickerPreferences.isHintEnabled = false
        viewModelScope.launch {
            peopleProcessingInteractor.updateProcessingState(userId, PeopleProcessingInteractor.RequestOptions.All, ProcessingState.Pending)
        }
    }

    /**
     * Toggles the granted flag of a permission prompt shown as the first item and does nothing if
     * the first item is anything else. The keyboard is hidden only when switching to granted.
     */
    fun onPermissionItemClicked() {
        val item = items.valueOrEmpty().firstOrNull()
        if (item is PermissionRequest) {
            if (item.granted) {
                items.postValue(listOf(PermissionRequest(false)))
            } else {
                items.postValue(listOf(PermissionRequest(true)))
                KeyboardHelper.hide()
            }
        }
    }
}
