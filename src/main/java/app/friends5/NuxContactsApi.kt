package app.friends5

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.contacts.NuxContactsMatchResult
import telvirix.hello.core.model.contacts.PhoneContact

/** The onboarding picker's contacts: matched against the server's suggestions, filtered by the search. */
interface NuxContactsApi {
    suspend fun fetchNuxContacts(query: String? = null)

    fun clearContacts()

    fun getContactsScope(): Flow<NuxContactsMatchResult>

    fun getContacts(): List<PhoneContact>
}
