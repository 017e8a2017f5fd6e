/*
 * Passes only MentionEvent values from an untyped stream on to a typed downstream collector and
 * silently drops every other value.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector
import mentions.MentionEvent

internal class ActivityUpdateCollector(private val downstream: FlowCollector<MentionEvent>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MentionEvent) {
            downstream.emit(value)
        }
    }
}
