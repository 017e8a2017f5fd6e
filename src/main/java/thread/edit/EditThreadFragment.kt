package thread.edit

import telvirix.hello.core.model.thread.ThreadModel
import thread.details.ThreadDetailsFragment

/** The creator's edit screen of a thread: the details screen in edit mode. */
object EditThreadFragment {
    @JvmStatic
    fun newInstance(thread: ThreadModel): ThreadDetailsFragment = ThreadDetailsFragment.Companion.newEditInstance(thread)
}
