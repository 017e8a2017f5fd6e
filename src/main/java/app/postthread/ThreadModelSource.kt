package app.postthread

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import telvirix.hello.core.model.thread.SimpleThreadModel

/**
 * The thread a post goes to, shared by the screen that writes the post and the thread picker.
 * A source keeps it either as a stream ([emit]/[observe], the composer's repository) or as a
 * state ([setThread]/[threadState], the share screen); each pair is the other's default, and the
 * picker reaches both through [publishSelection]/[selectedThreadFlow].
 */
interface ThreadModelSource {
    suspend fun emit(threadModel: SimpleThreadModel): Unit = setThread(threadModel)

    fun observe(): Flow<SimpleThreadModel> = threadState

    suspend fun setThread(model: SimpleThreadModel): Unit = emit(model)

    /** Only sources that keep the thread as a state have one. */
    val threadState: StateFlow<SimpleThreadModel>
        get() = throw UnsupportedOperationException("this source publishes the thread through emit/observe")

    suspend fun publishSelection(model: SimpleThreadModel): Unit = emit(model)

    fun selectedThreadFlow(): Flow<SimpleThreadModel> = observe()

    companion object {
        /** The source a thread picker publishes to (the composer hands its repository over as is). */
        fun create(source: ThreadModelSource): ThreadModelSource = source
    }
}
