package threadevents

/** The thread-updated event under the name the thread presenter uses. */
typealias ThreadUpdatedEvent = app.update.ThreadUpdatedEvent
