package app.factories

import app.people.PeopleProcessingInteractor
import app.people.ProcessingState
import app.user.UserReference
import events.OpenUserAction
import events.ProcessingStateChangeAction

// The people picker's row actions under the field names its page view models read, and the request kind the
// processing interactor has no name for.

val ProcessingStateChangeAction.userId: Long get() = id
val ProcessingStateChangeAction.personId: Long get() = id
val ProcessingStateChangeAction.requestOptions: PeopleProcessingInteractor.RequestOptions get() = options
val ProcessingStateChangeAction.processingState: ProcessingState get() = state

val OpenUserAction.item: UserReference get() = user
val OpenUserAction.personId: Long get() = user.id
val UserReference.profileId: Long get() = id

/** The invitations page header's invitation state (UpdateHeader): a request to a phone contact. */
suspend fun PeopleProcessingInteractor.process(id: Long, state: ProcessingState) =
    emitAndSchedule(id, PeopleProcessingInteractor.RequestOptions.Contact, state)
