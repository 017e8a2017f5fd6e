/*
 * Runs a subclass's work through a ScopedCollector bound to the caller's coroutine context.
 */
package app.task

import app.collect.ScopedCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractSuspendAction : Flow2 {
    final override suspend fun execute(flow: FlowCollector) {
        val collector = ScopedCollector(flow, coroutineContext)
        try {
            run(collector)
        } finally {
            // Inside finally, this release runs even when run throws or is cancelled.
            collector.releaseIntercepted()
        }
    }

    abstract suspend fun run(flow: FlowCollector)
}
