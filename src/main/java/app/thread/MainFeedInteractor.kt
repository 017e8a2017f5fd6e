package app.thread

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.contacts.ContactsMatchResult
import telvirix.hello.core.model.contacts.PhoneContact

/** Suggestions from the phone's contacts (ContactSuggestRepository): the matches, the contacts read. */
interface MainFeedInteractor {
    fun getResultFlow(): Flow<ContactsMatchResult>
    fun getContacts(): List<PhoneContact?>
    fun cancel()
    suspend fun loadSuggestions(query: String?)
}
