/*
 * Keeps the blocked-user list as LiveData that the screen observes. load() fetches the list from
 * the source on an IO coroutine and posts it to users. init runs load() once, then again for each
 * matching event on the bus. A row tap goes through the app router to a bottom sheet. All work
 * runs in viewModelScope, so it ends when the view model is cleared.
 */
package inviteadapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.FriendSheetRequest
import app.dialog.SheetFragment
import app.screen.ScreenComponent
import app.viewmodel.BaseViewModel
import blockedusers.BlockedUsersSource
import blocking.ToggleBlockedUserModel
import events.EventBus
import feedevents.UserBlockedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The blocked users screen: the list from the server, reloaded whenever someone is blocked or
 * unblocked (UserBlockedEvent, MentionEvent); a tap opens the unblock sheet.
 */
class InviteAdapterViewModel(
    private val source: BlockedUsersSource,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
) : BaseViewModel() {

    private val mutableUsers = MutableLiveData<List<UserModel>>()
    val users: LiveData<List<UserModel>> = mutableUsers

    init {
        load()
        viewModelScope.launch {
            // Each matching event launches another load without cancelling an earlier one, so when
            // loads overlap, users ends up with whichever fetch posts last.
            eventBus.events().filter { it is UserBlockedEvent || it is userevents.MentionEvent }.collect { load() }
        }
    }

    fun load() {
        // postValue is used because this runs off the main thread; if the fetch fails, the error
        // goes to the base class's exceptionHandler and users keeps its previous value.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            @Suppress("UNCHECKED_CAST")
            mutableUsers.postValue(source.getBlockedUsers() as List<UserModel>)
        }
    }

    fun onUserClick(user: UserModel) {
        // Launched on Main because the router opens a fragment; the sheet is built only from the
        // user's id, name and thumbnail URL.
        viewModelScope.launch(Dispatchers.Main) {
            appRouter.openModalBottomSheet(
                SheetFragment.factory.create(
                    ScreenComponent.instance.create(
                        FriendSheetRequest.BlockUserItems(ToggleBlockedUserModel(user.id, user.name, user.picture.thumbnailUrl))
                    )
                )
            )
        }
    }

    fun close() {
        appRouter.back()
    }
}
