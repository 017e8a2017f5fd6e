package thread

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.contacts.ContactsMatchResult
import telvirix.hello.core.model.contacts.PhoneContact

/**
 * The people suggested from the phone's contacts (ContactSuggestRepository): the match result (suggested people,
 * contacts who are on the app, the phone's contacts) as it reloads for each contacts search. The people picker's
 * classes call it under the names below too, and its graph hands it out by this one.
 */
interface ThreadRepository {
    fun getResultFlow(): Flow<ContactsMatchResult>
    fun getContacts(): List<PhoneContact?>
    fun cancel()
    suspend fun loadSuggestions(query: String?)

    fun observeMatches(): Flow<ContactsMatchResult> = getResultFlow()
    fun suggestions(): List<PhoneContact> = getContacts().filterNotNull()
    fun clear() = cancel()

    /** Reads the phone's contacts and loads the suggestions without a search. */
    suspend fun syncContacts() = loadSuggestions(null)
}
