package app.search

import app.invite.InviteTab
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import logging.Logger

class SearchViewModel {

    /**
     * Starts on InviteTab.TRUE with an empty query. The same tab and query set again is emitted
     * again: that is how the people list refreshes after a relation changes (PeopleSearchStore).
     */
    private val stateFlow = MutableSharedFlow<Pair<InviteTab, String>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(InviteTab.TRUE to "") }
    private val scope = CoroutineScope(Dispatchers.IO + SearchExceptionHandler())

    val text: String
        get() = stateFlow.replayCache.last().second

    /** The query of the current tab (text under the name the people picker's model reads). */
    fun getQuery(): String = text

    fun filterByTab(pickerTab: InviteTab): Flow<String> {
        // Other tabs are dropped before debounce, so their edits never restart this tab's 300 ms
        // timer.
        return stateFlow.filter { (tab) -> tab == pickerTab }
            .map { (_, query) -> query }
            .debounce(300)
    }

    fun debounceAll(): Flow<String> {
        return stateFlow.map { (_, query) -> query }
            .debounce(300)
    }

    fun setQuery(pickerTab: InviteTab, text: String) {
        // Queries shorter than two characters are treated as empty
        val query = if (text.length < 2) "" else text
        stateFlow.tryEmit(pickerTab to query)
    }

    fun cancel() { scope.cancel() }

    private class SearchExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) { Logger.error(exception) }
    }

}
