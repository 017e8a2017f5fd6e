/*
 * Publishes contact suggestions for the contacts tab by matching the phone's contacts through
 * PersonSuggestApi. On construction it starts a Main-dispatcher coroutine that watches
 * contacts-tab search queries, drops them while READ_CONTACTS is not granted, skips repeats and
 * passes each remaining query to fetchNuxContacts. That method loads and caches the phone contacts
 * once, sends all their emails and phones with the query, and pushes the result into
 * contactsState. getContactsScope streams that state, and clearContacts cancels the scope, which
 * ends the query watching.
 */
package app.friends5

import analytics2.PickerAnalytics
import android.Manifest
import telvirix.hello.core.model.contacts.NuxContactsMatchResult
import telvirix.hello.core.model.contacts.PhoneContact
import telvirix.hello.core.model.thread.NuxSuggestedPeopleModel
import app.invite.InviteTab
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import permissions.PermissionChecker
import app.provider2.ItemSource as PhoneContactsRepository
import app.search.SearchViewModel as SearchInteractor
import app.mapping.PersonSuggestApi

/**
 * Suggests people by matching the phone contacts through PersonSuggestApi, filtered by the contacts search query.
 */
class ContactSuggestPresenter(
    private val personSuggestApi: PersonSuggestApi,
    private val phoneContactsRepository: PhoneContactsRepository,
    private val searchInteractor: SearchInteractor,
    private val permissionChecker: PermissionChecker,
    private val pickerAnalytics: PickerAnalytics
) : NuxContactsApi {

    /**
     * Starts as null so that filterNotNull in getContactsScope hides it until the first fetch
     * emits.
     */
    private val contactsState by lazy { MutableStateFlow<NuxContactsMatchResult?>(null) }

    /**
     * A failing fetch is logged, and the collecting coroutine goes on observing later queries.
     */
    private val errorHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.Main + errorHandler)

    /**
     * An empty list means the contacts are not loaded yet, so an empty repository is read again on
     * every fetch and counts as a first load each time.
     */
    private var contacts: List<PhoneContact> = emptyList()

    // Logs failures of the coroutines launched in the scope.
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.instance.error(exception)
        }
    }

    init {
        scope?.launch {
            // The permission check runs per query, before distinctUntilChanged, so a query that
            // arrives while the permission is missing is dropped rather than remembered.
            searchInteractor.filterByTab(InviteTab.CONTACTS)
                .filter { permissionChecker.hasPermission(Manifest.permission.READ_CONTACTS) }
                .distinctUntilChanged()
                .map {
                    try {
                        // A blank query becomes null, so both the API and sortPhoneContacts treat
                        // it as no filter.
                        fetchNuxContacts(if (it.isEmpty()) null else it)
                    } catch (e: CancellationException) {
                        // Rethrown so that cancellation from clearContacts stops the collection
                        // instead of being logged as a failure.
                        throw e
                    } catch (e: Exception) {
                        Logger.instance.error(e)
                    }
                }
                .collect()
        }
    }

    override fun clearContacts() {
        scope?.cancel()
    }

    override fun getContacts() = contacts

    /**
     * Before any fetched state, one result is emitted from a request with no emails, no phones and
     * no query, with empty match and contact lists and the flag false.
     */
    override fun getContactsScope() = contactsState.filterNotNull().onStart {
        val suggest = personSuggestApi.suggestPeople(emptyList(), emptyList(), null)
        emit(NuxContactsMatchResult(suggest.pending, emptyList(), emptyList(), false, suggest.invitations))
    }

    override suspend fun fetchNuxContacts(query: String?) {
        val firstLoad = if (contacts.isEmpty()) {
            contacts = phoneContactsRepository.items as List<PhoneContact>
            true
        } else false

        val email = mutableListOf<String>()
        contacts.forEach { contact -> email.addAll(contact.email) }

        val phone = mutableListOf<String>()
        contacts.forEach { contact -> phone.addAll(contact.phone) }

        val suggest: NuxSuggestedPeopleModel = personSuggestApi.suggestPeople(email, phone, query)

        // Counted only on the load that filled the contacts cache: pending plus matched, for
        // example 3 + 5 sends 8.
        if (firstLoad) pickerAnalytics.trackContactsFound(suggest.pending.size + suggest.matchedContacts.size)

        // Carries the same filtered contact list the query selects, with the flag true to mark a
        // fetched result.
        contactsState.emit(
            NuxContactsMatchResult(
                suggest.pending,
                suggest.matchedContacts,
                sortPhoneContacts(query, contacts),
                true,
                suggest.invitations
            )
        )
    }

    // Contacts whose name contains the query, ordered by name with names starting with the query first.
    private fun sortPhoneContacts(query: String?, contacts: List<PhoneContact>) =
        contacts.distinctBy { it.id }
            .filter { query.isNullOrEmpty() || it.name.contains(query, true) }
            .sortedWith(Comparator { o1, o2 -> compareValues(o1.name, o2.name) })
            .sortedWith(Comparator { o1, o2 ->
                var result = 0
                // This second sort is stable, so the name order from the first pass holds inside
                // each group. For example, with query "an", the names Dan, Anna and Ann come out
                // as Ann, Anna, Dan.
                if (!query.isNullOrEmpty()) {
                    val o1starts = o1.name.startsWith(query, true)
                    val o2starts = o2.name.startsWith(query, true)

                    // When both names start with the query or neither does, the result stays 0 and
                    // the earlier name order decides.
                    if (!(o1starts && o2starts)) {
                        if (o1starts) {
                            result = -1
                        } else if (o2starts) {
                            result = 1
                        }
                    }
                }
                result
            })
}
