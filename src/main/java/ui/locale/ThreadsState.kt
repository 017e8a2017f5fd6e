package ui.locale

import telvirix.hello.core.model.thread.ThreadModel

/** The threads a feed source offers beside its items (none for a profile's feed). */
data class ThreadsState(val threads: List<ThreadModel>)
