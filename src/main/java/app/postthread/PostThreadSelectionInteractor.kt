/*
 * Links the thread picker to the shared selection source, the thread API and analytics. Selecting
 * publishes the model before tracking the event.
 */
package app.postthread

import analytics2.PostAnalytics
import app.mapping.ThreadApi
import telvirix.hello.core.model.thread.SimpleThreadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import postitems.ThreadListItem

internal class PostThreadSelectionInteractor(
    private val threadSelectionMediator: ThreadModelSource,
    private val threadApi: ThreadApi,
    private val postAnalytics: PostAnalytics
) {

    suspend fun selectThread(model: SimpleThreadModel) {
        threadSelectionMediator.publishSelection(model)
        postAnalytics.trackSelection()
    }

    suspend fun loadThreadItems(): Flow<List<ThreadListItem>> {
        // combine emits only after both the single fetch and the selection flow have emitted. Each
        // later selection re-marks the list, so threads A and B with B selected give A unselected
        // and B selected.
        return combine(
            flow { emit(threadApi.fetchThreads(vowsOnly = true)) },
            threadSelectionMediator.selectedThreadFlow()
        ) { threads, selected ->
            threads.map { ThreadListItem(it, selected.id == it.id) }
        }
    }
}
