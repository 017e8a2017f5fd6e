package thread.details

import app.component2.AppComponent
import picker.PickerArgs

/** The thread a details sheet is about. */
data class ThreadDetailsSource(val threadId: Long)

/** A thread's details sheet is its settings screen, built on the thread's graph. */
object ThreadDetailsArgs {
    @JvmStatic
    fun create(source: ThreadDetailsSource): AppComponent = PickerArgs.forThread(source.threadId)
}

/** The first step of a new thread: its name, in a sheet. */
object ThreadDetailsScreens {
    @JvmStatic
    fun create(): ThreadNameFragment = ThreadNameFragment()
}

/** The create screen, opened with the name the name step took. */
object ThreadCreateScreen {
    @JvmStatic
    fun newInstance(threadTitle: String): ThreadDetailsFragment = ThreadDetailsFragment.Companion.newInstance(threadTitle)
}
