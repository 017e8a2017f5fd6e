package state

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Activity results the base activity routes app-wide (its request code 100): each one is passed on
 * to whoever collects [results].
 */
class ResultRouter {
    private val resultEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val results: SharedFlow<Unit> get() = resultEvents

    fun handleResult() {
        resultEvents.tryEmit(Unit)
    }
}
