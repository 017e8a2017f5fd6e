/*
 * Owns the conversation list state, exposed as LiveData that starts at Loading. From construction
 * it collects the interactor's conversation flow, turns each model into a ConversationListItem
 * with the current user id, keeps only those with a last message and publishes Loaded. A second
 * collector passes each value from getPresences to hideConversations and opens the conversation it
 * returns. The fragment calls the remaining methods for syncing, the initial profile-and-refresh
 * load, and navigation. Every coroutine runs on Main in viewModelScope with the exceptionHandler
 * from BaseViewModel.
 */
package app.messenger.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.ChatAnalytics
import app.component2.AppComponent
import app.conversation.list.ConversationListItem
import app.di3.AppContainer
import app.friends.FriendsInteractor
import app.friends.SelectFriendsFragment
import app.profile.ProfileLiveModel
import app.viewmodel.BaseViewModel
import app.viewmodel.MapViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telvirix.hello.core.model.messenger.ConversationModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.messenger.conversation.ConversationComponent
import telvirix.hello.ui.messenger.conversation.ConversationFragment
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment

class ConversationsListViewModel(
    private val conversationsListInteractor: ConversationsListInteractor,
    private val messengerAnalytics: ChatAnalytics,
    private val friendsInteractor: FriendsInteractor,
    private val profileLiveModel: ProfileLiveModel
) : BaseViewModel() {

    private val mutableState = MutableLiveData<ConversationsListState>(ConversationsListState.Loading)
    val state: LiveData<ConversationsListState> = mutableState

    init {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            conversationsListInteractor.getConversationsFlow().collect {
                // The user id is read again on every emission, so each batch uses whatever
                // profileLiveModel holds at that moment.
                val conversations = it.map { differ ->
                    ConversationListItem(differ, profileLiveModel.getUserId())
                }.filter { conversation ->
                    conversation.conversation.lastMessage != null
                }
                // A batch in which every item lacks a last message still publishes Loaded with an
                // empty list, which makes the fragment show its empty container.
                mutableState.value = ConversationsListState.Loaded(conversations)
            }
        }
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            friendsInteractor.getPresences().collect {
               // Each emitted value is wrapped as a one-element list. The returned conversation
               // opens with Chat_user_list_screen as its source.
               val data = conversationsListInteractor.hideConversations(listOf(it))
                openConversation(data, sourceScreen = "Chat_user_list_screen")
            }
        }

    }

    fun refreshConversations() {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            conversationsListInteractor.syncConversations()
        }
    }

    fun loadInitialData() {
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            // The profile fetch must finish before the refresh; if it throws, the refresh is
            // skipped and the exception goes to exceptionHandler.
            AppContainer.getAppComponent().profileRepository.fetchCurrentProfile()
            conversationsListInteractor.refreshConversations()
        }
    }

    fun openNewChat(viewModelFactory: MapViewModelFactory) {
        // Tracked before the branch, so both destinations count as a create-chat click.
        messengerAnalytics.trackClickChatCreate()
        // With no friends, the people picker opens as a bottom sheet; otherwise the full-screen
        // friend selector opens with the given factory.
        if (profileLiveModel.friendsCount == 0){
            openPeoplePicker()
            return
        }
        openFullScreenPage(viewModelFactory)
    }

    fun openConversation(conversation: ConversationModel, sourceScreen: String) {
        // The analytics event is sent before navigation, using the source string the caller
        // supplied.
        messengerAnalytics.trackChatScreenOpen(sourceScreen)
        AppRouter.openFullScreen(
            ConversationFragment.newInstance(
                ConversationComponent.create(conversation)
            )
        )
    }

    private fun openFullScreenPage(viewModelFactory: MapViewModelFactory) {
        return AppRouter.openFullScreen(
            SelectFriendsFragment.newInstance(viewModelFactory)
        )
    }

    private fun openPeoplePicker(){
        return AppRouter.openPersistentBottomSheet(
            PeoplePickerFragment.newInstance(picker.PickerArgs.create())
        )
    }
}
