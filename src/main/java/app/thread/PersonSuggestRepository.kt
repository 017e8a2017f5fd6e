package app.thread

// The contact suggestions (thread.ThreadRepository, ContactSuggestRepository's interface) under the names the people
// picker's classes use.

typealias PersonSuggestRepository = thread.ThreadRepository

typealias ThreadRepository = thread.ThreadRepository
