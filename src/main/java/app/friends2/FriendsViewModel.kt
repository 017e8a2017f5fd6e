/*
 * Keeps a LiveData of ActivityPage items filled from ProfileRemoteSource and turns friend row
 * clicks into remote calls and bottom-sheet or screen navigation through AppRouter. The init block
 * starts two collectors on the IO dispatcher: one posts each emitted page to the LiveData, and the
 * other watches EventBus for PersonRelation events. Click handlers fetch data on IO, then switch
 * to the main dispatcher before calling the router. onCleared calls clear on the source before the
 * base cleanup runs.
 */
package app.friends2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.SheetFragment
import app.dialog.FriendSheetRequest
import app.friends3.ProfileRemoteSource
import app.key.PersonRelation
import app.options.OptionsDialogFragment
import app.options.ProfileFeedItem
import app.screen.ScreenComponent
import app.sheet.OptionsSheetArgs
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.EventBus
import friends.FriendItem
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.ui.navigation.AppRouter
import profile2.ProfileFragment2
import reactions2.ActivityPage

class FriendsViewModel(
    private val friendsInteractor: ProfileRemoteSource,
    private val appRouter: AppRouter
) : BaseViewModel() {
    /**
     * Only the init collector writes here; items exposes the same object read-only.
     */
    private val _items = MutableLiveData<ActivityPage<Any>>()
    val items: LiveData<ActivityPage<Any>> = _items

    init {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            friendsInteractor.getProfile().collect {
                // postValue is used because this runs on IO, where setValue is not allowed; if
                // several pages arrive before the main thread runs, only the latest is delivered.
                _items.postValue(it)
            }
        }
        // Reload a person's data when the relation event reports them as no longer a friend
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            EventBus.events().collect { event ->
                when (event) {
                    is PersonRelation -> {
                        if (event.relationStatus == PersonRelationStatus.NOT_FRIEND) {
                            friendsInteractor.getProfileById(personId = event.personId)
                        }
                    }
                }
            }
        }
    }

    private suspend fun openModalSheet(request: FriendSheetRequest) {
        // Callers run on IO, so the router is called only after switching to the main dispatcher.
        withContext(Dispatchers.Main) {
            appRouter.openModalBottomSheet(SheetFragment.factory.create(ScreenComponent.create(request)))
        }
    }

    override fun onCleared() {
        friendsInteractor.clear()
        super.onCleared()
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // Any value returned is ignored, so the screen changes only through items.
            friendsInteractor.getCurrentProfile()
        }
    }

    fun onFriendActionClick(item: FriendItem) {
        // NOT_FRIEND fetches stats for the item's id, SENT loads its settings and opens a profile
        // sheet, and every other status does nothing.
        when (item.status) {
            FriendItem.FriendItemStatus.NOT_FRIEND -> {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    friendsInteractor.getProfileStats(item.id)
                }
            }
            FriendItem.FriendItemStatus.SENT -> {
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    val profileSettings = friendsInteractor.getProfileSettings(userId = item.id)
                    openModalSheet(FriendSheetRequest.Profile(profileSettings))
                }
            }
            else -> {}
        }
    }

    fun onFriendLongClick(item: FriendItem) {
        // Settings are loaded on IO, and the options sheet is built from them only once back on
        // the main dispatcher.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val profileSettings = friendsInteractor.getProfileSettings(userId = item.id)
            withContext(Dispatchers.Main) {
                appRouter.openModalBottomSheet(
                    app.options.OptionsDialogFragment.newInstance(
                        OptionsSheetArgs.of(ProfileFeedItem.FourDotsProfileItem(profileSettings))
                    )
                )
            }
        }
    }

    fun openNextScreen(item: FriendItem) {
        // Runs on the caller's thread with no coroutine and passes only the item's id.
        appRouter.openNext(ProfileFragment2.newInstance(item.id))
    }

    // The row actions under the names the mutual friends screen binds.
    fun openProfile(item: FriendItem) = openNextScreen(item)

    fun openOptionsPicker(item: FriendItem) = onFriendLongClick(item)

    fun onStateClick(item: FriendItem) = onFriendActionClick(item)
}
