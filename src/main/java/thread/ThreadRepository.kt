package thread

/** The contact suggestions (app.thread.PersonSuggestRepository) under the name the picker's graph hands them out by. */
interface ThreadRepository : app.thread.PersonSuggestRepository
