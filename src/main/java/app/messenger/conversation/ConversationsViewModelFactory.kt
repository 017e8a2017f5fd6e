/*
 * Wires the chat list from the app component. The fields build the friends and conversation
 * interactors once per factory instance, and createFactory maps each view model class to a
 * provider that reuses them.
 */
package app.messenger.conversation

import app.di3.AppContainer
import app.friends.FriendsInteractorImpl
import app.friends.FriendsRepositoryImpl
import app.friends.SelectFriendsViewModel
import app.viewmodel.MapViewModelFactory
import javax.inject.Provider

/** The chat list's graph: its view model and the friend picker's, sharing one friends interactor. */
class ConversationsViewModelFactory private constructor() {
    private val core = AppContainer.component()
    private val friends = FriendsInteractorImpl(FriendsRepositoryImpl(core.threadApi()), core.getThreadLiveViewModel())
    private val interactor = ConversationsListInteractorImpl(PriteNexInteractor(core.getConversationListContract(), core.getMessengerApi()))

    fun createFactory(): MapViewModelFactory = MapViewModelFactory(
        mapOf(
            ConversationsListViewModel::class.java to Provider {
                // Each provider call makes a new view model, but with the same interactor and
                // friends objects built above.
                ConversationsListViewModel(interactor, core.getChatAnalytics(), friends, core.getProfileLiveModel())
            },
            SelectFriendsViewModel::class.java to Provider { SelectFriendsViewModel(friends) },
        )
    )

    companion object {
        // The constructor is private, so callers go through create, and each call builds a fresh
        // set of interactors.
        fun create() = ConversationsViewModelFactory()
    }
}
