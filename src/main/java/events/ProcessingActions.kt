package events

import app.people.PeopleProcessingInteractor
import app.people.ProcessingState
import app.user.UserItem
import app.user.UserReference
import telvirix.hello.core.ui.base.ViewAction

// The actions of a people row (send, undo, open the person, answer a pending request).

/** The row's request moves to state (Starting when send is tapped, Countdown, Send when undone). */
data class ProcessingStateChangeAction(val id: Long, val options: PeopleProcessingInteractor.RequestOptions, val state: ProcessingState) : ViewAction {
    // The same values under the names the picker view models read.
    val userId get() = id
    val personId get() = id
    val requestOptions get() = options
    val processingState get() = state
}

/** The row's request is undone before it was sent. */
data class ProcessingCancelAction(val id: Long, val options: PeopleProcessingInteractor.RequestOptions) : ViewAction {
    // The same values under the names the people and contacts pages' view models read.
    val thread get() = id
    val update get() = options
    val userId get() = id
    val requestOptions get() = options
}

/** The row's person is opened. */
data class OpenUserAction(val user: UserReference) : ViewAction {
    val item get() = user
    val personId get() = user.id
}

/** The row's pending request is tapped. */
data class PendingStateAction(val item: UserItem) : ViewAction
