package app.thread.details

import thread.details.ThreadDetailsScreens
import thread.details.ThreadNameFragment

/** The all-threads screen's action: a new thread, starting with its name. */
object FilterSheet {
    fun newInstance(): ThreadNameFragment = ThreadDetailsScreens.create()
}
