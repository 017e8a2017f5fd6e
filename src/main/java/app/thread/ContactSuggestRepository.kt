/*
 * Keeps a contacts-suggestion state flow current as the contacts search query changes. A coroutine
 * started at construction watches queries on the contacts tab and calls loadSuggestions for each
 * new one. loadSuggestions fills a phone-contact cache on first use, fetches suggestions and
 * publishes one combined result. That result holds suggested people, matched contacts, and cached
 * contacts filtered by the query and ordered by two comparators. Failures in the repository's own
 * coroutines are logged by the scope's handler instead of being rethrown.
 */
package app.thread

import analytics2.PickerAnalytics
import android.Manifest
import app.invite.InviteTab
import app.mapping.PersonApi
import app.mapping.PersonSuggestApi
import app.permission.PermissionChecker
import app.provider2.ItemSource
import app.search.SearchViewModel
import telvirix.hello.core.model.contacts.ContactsMatchResult
import telvirix.hello.core.model.contacts.PhoneContact
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger

class ContactSuggestRepository(
    private val timeoutMillis: Long,
    private val personSuggestApi: PersonSuggestApi,
    private val personApi: PersonApi,
    private val phoneContactsRepository: ItemSource,
    private val searchInteractor: SearchViewModel,
    private val permissionChecker: PermissionChecker,
    private val pickerAnalytics: PickerAnalytics
) : thread.ThreadRepository {
    /**
     * Installed in the scope, so an exception thrown by the init collector is logged rather than
     * crashing the app.
     */
    private val exceptionHandler = ErrorLoggingHandler()
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Default + exceptionHandler)
    /**
     * Until the first load finishes, collectors see three empty lists.
     */
    private val stateFlowLazy = lazy {
        MutableStateFlow(
            ContactsMatchResult(
                emptyList(),
                emptyList(),
                emptyList()))
    }
    private var cachedContacts = emptyList<PhoneContact>()
    private var analyticsReported = false

    init {
        // Reload suggestions for each new contacts search query, as long as contacts may be read
        scope?.launch {
            // Queries are only read while the contacts permission is granted, and a repeat of the
            // last passed query is dropped by distinctUntilChanged. An empty query is passed on as
            // null, which means no name filter and no relevance ordering.
            searchInteractor
                .filterByTab(InviteTab.CONTACTS)
                .filter { permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS) }
                .distinctUntilChanged()
                .map { query: String ->
                    loadSuggestions(if (query.isEmpty()) null else query)
                }
                .collect()
        }
    }

    override fun getResultFlow(): Flow<ContactsMatchResult> = stateFlow

    override fun getContacts(): List<PhoneContact?> = cachedContacts

    private val stateFlow: MutableStateFlow<ContactsMatchResult> get() = stateFlowLazy.value

    override fun cancel() {
        scope?.cancel()
    }

    override suspend fun loadSuggestions(query: String?) {
        if (cachedContacts.isEmpty()) {
            // The cache is set only after lookupContacts returns for an emission, so a throwing
            // lookup leaves it empty and the next call reloads the source.
            phoneContactsRepository
                .getSource()
                .map { contacts: List<PhoneContact> ->
                    personApi.lookupContacts(
                        contacts.flatMap { i: PhoneContact -> i.email },
                        contacts.flatMap { i: PhoneContact -> i.phone }
                    )
                    cachedContacts = contacts
                }
                .collect()
        }
        // -100 is sent to the API as -2
        val maybeUnlimited = if (timeoutMillis == -100L) -2L else timeoutMillis
        val suggestedPeople = personSuggestApi.loadSuggestions(query, maybeUnlimited)
        // Reported at most once per instance, and only after contacts have been cached.
        if (cachedContacts.isNotEmpty() && !analyticsReported) {
            analyticsReported = true
            pickerAnalytics.reportMatched(suggestedPeople.matchedContacts.size)
        }
        stateFlow.emit(
            ContactsMatchResult(
                suggestedPeople.suggested,
                suggestedPeople.matchedContacts,
                cachedContacts.distinctBy { i: PhoneContact -> i.id }.filter { i: PhoneContact ->
                    if (query == null) return@filter true
                    i.name.contains(query, ignoreCase = true)
                }.sortedWith(ContactNameComparator())
                    .sortedWith(MatchRelevanceComparator(query)),
                true
            )
        )
    }

    private class ContactNameComparator : Comparator<PhoneContact> {

        override fun compare(c1: PhoneContact, c2: PhoneContact): Int {
            return compareValues(c1.name, c2.name)
        }

    }

    /**
     * Puts names that start with the query, ignoring case, before names that do not. Pairs where
     * both or neither match compare equal, and a null query makes every pair equal.
     */
    private class MatchRelevanceComparator(private val query: String?) : Comparator<PhoneContact> {

        override fun compare(c1: PhoneContact, c2: PhoneContact): Int {
            var result = 0
            query?.let { q: String ->
                val c1matches = c1.name.startsWith(q, ignoreCase = true)
                val c2matches = c2.name.startsWith(q, ignoreCase = true)
                if (c1matches && c2matches || !c1matches && !c2matches) {
                    return 0
                }
                if (c1matches) {
                    result = -1
                } else if (c2matches) {
                    result = 1
                }
            }
            return result
        }

    }

    private class ErrorLoggingHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
        }
    }
}
