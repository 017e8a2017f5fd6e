package postitems

import telvirix.hello.core.model.thread.ThreadModel

/**
 * A thread row. The flag is the thread's pinned state in the all-threads list, and the chosen
 * thread in the post's thread picker (isChecked); isPinVisible shows the pin control.
 */
data class ThreadListItem(val thread: ThreadModel, val isPinned: Boolean, val isPinVisible: Boolean = false) : PostListItem {
    override val id: Long get() = thread.id
    val model: ThreadModel get() = thread
    val pinned: Boolean get() = isPinned
    val isChecked: Boolean get() = isPinned
}
