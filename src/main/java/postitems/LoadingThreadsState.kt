package postitems

import sections.ListItem

/** The shimmer row shown while a thread's feed loads. */
class LoadingThreadsState : ListItem {
    override val id: Long get() = LOADING_ID

    override fun equals(other: Any?) = other is LoadingThreadsState

    override fun hashCode() = LOADING_ID.hashCode()

    private companion object {
        const val LOADING_ID = -1L
    }
}
