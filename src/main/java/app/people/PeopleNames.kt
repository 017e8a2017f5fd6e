package app.people

/** A received or sent request's status (PeopleProcessingInteractor.RequestStatus) under the name the store uses. */
typealias RequestStatus = PeopleProcessingInteractor.RequestStatus
