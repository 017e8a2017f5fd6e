package telvirix.hello.ui.peoplepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.factories.PeoplePickerViewModel
import app.factories.PeoplePickerViewModel2
import app.factories.PeoplePickerViewModel3
import app.factories.PeopleViewModel
import app.invite.InviteTab
import app.user.UserItem
import kotlinx.coroutines.flow.MutableSharedFlow
import app.invite.ThreadSettingsAdapter
import sections.ListItem
import telvirix.hello.core.ui.base.ViewAction

// The people picker's view models' members under the names PeoplePickerFragment calls them by.

// The picker (PeoplePickerViewModel): the thread, its title and lock icon, pinning, the tab, the search, the picked row.
fun PeoplePickerViewModel.threadId(): Long = threadId
val PeoplePickerViewModel.isPinned: LiveData<Boolean> get() = pinned
fun PeoplePickerViewModel.togglePin() = togglePinned()
val PeoplePickerViewModel.currentTab: MutableLiveData<InviteTab> get() = filter
val PeoplePickerViewModel.events: MutableSharedFlow<ViewAction> get() = actions
val PeoplePickerViewModel.titleIcon: LiveData<Int?> get() = lockIcon
val PeoplePickerViewModel.pickedUsers: LiveData<List<ListItem>> get() = items
fun PeoplePickerViewModel.search(text: String) = onSearchTextChanged(text)
fun PeoplePickerViewModel.reload() = requestRefresh()
fun PeoplePickerViewModel.onScreenStarted() = loadThread()

/** A row tap on a person (the picker's own handling of the tap: onItemClicked). */
fun PeoplePickerViewModel.toggleUser(item: Any?) {
    if (item is UserItem) onItemClicked(item)
}

/** Selects a tab of the picker (0 = people, 1 = contacts, 2 = invites). */
fun PeoplePickerViewModel.selectTab(index: Int) = setFilter(index)

/** The picker is done with a tab choice or a search (its done signal): the screen scrolls the current page to its top. */
val PeoplePickerViewModel.tabReselected: LiveData<Unit> get() = doneSignal

/** The picker's view model never asks its screen to reload: nothing sets this. */
val PeoplePickerViewModel.reloadRequested: LiveData<Boolean> get() = MutableLiveData(false)

// The people page (UsersViewModel = PeoplePickerViewModel3).
val PeoplePickerViewModel3.users get() = peopleState
val PeoplePickerViewModel3.events: MutableSharedFlow<ViewAction> get() = actions

// The contacts page (ContactsViewModel = PeoplePickerViewModel2).
val PeoplePickerViewModel2.contacts get() = items
val PeoplePickerViewModel2.events: MutableSharedFlow<ViewAction> get() = actionFlow
val PeoplePickerViewModel2.toastMessage: LiveData<String> get() = toastEvents
val PeoplePickerViewModel2.inviteContactId: LiveData<Long> get() = selectionEvents
fun PeoplePickerViewModel2.reloadContacts() = checkContactsPermission()
fun PeoplePickerViewModel2.onScreenEntered() = checkContactsPermission()

// The invitations page (InviteViewModel = PeopleViewModel).
val PeopleViewModel.invites get() = state
val PeopleViewModel.events: MutableSharedFlow<ViewAction> get() = actionFlow

/** Shows a page's rows (the adapter diffs them against the ones shown). */
@Suppress("UNCHECKED_CAST")
fun ThreadSettingsAdapter.submitItems(items: List<*>) = setItems(items as List<Any?>)
