package telvirix.hello.ui.feed.newfeed

import sections.ListItem
import telvirix.hello.core.model.thread.ThreadModel

/** The entries of the home screen's thread strip: the pinned threads, "new thread", "all threads", and a loading chip. */
sealed class NewFeedItems : ListItem {
    /** A pinned thread; the selected one is the thread whose posts the feed shows. */
    open class FeedItem(val thread: ThreadModel, val isSelected: Boolean) : NewFeedItems() {
        override val id: Long get() = thread.id
        /** The thread has activity the user has not seen. */
        val isNew: Boolean get() = thread.hasNewActivity

        override fun equals(other: Any?) = other is FeedItem && other.thread == thread && other.isSelected == isSelected

        override fun hashCode() = thread.hashCode() * 31 + isSelected.hashCode()
    }

    /** A pinned thread chip of the strip. */
    class ThreadItem(thread: ThreadModel, isSelected: Boolean) : FeedItem(thread, isSelected)

    /** Starts a new thread. */
    object NewFeedThreadItem : NewFeedItems() {
        override val id: Long get() = -10L
    }

    /** Opens the list of all threads. */
    object Footer : NewFeedItems() {
        override val id: Long get() = -11L
    }

    /** Shown while the pinned threads load (a chip of the strip, not an entry one can choose). */
    object Loading : ListItem {
        override val id: Long get() = -12L
    }

    companion object {
        /** The "new thread" entry under the name the feed screen uses. */
        val NewThread: NewFeedThreadItem get() = NewFeedThreadItem
    }
}
