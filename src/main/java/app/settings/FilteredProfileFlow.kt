/*
 * Wraps an untyped Flow so that collecting it yields only MentionEvent items, sending each
 * upstream value through an ActivityUpdateCollector filter.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mentions.MentionEvent

internal class FilteredProfileFlow(private val upstream: Flow<Any?>) : Flow<MentionEvent> {
    override suspend fun collect(collector: FlowCollector<MentionEvent>) {
        upstream.collect(ActivityUpdateCollector(collector))
    }
}
