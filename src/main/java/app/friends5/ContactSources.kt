package app.friends5

import app.invite.InviteTab
import app.provider2.ItemSource
import app.search.SearchViewModel
import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.contacts.PhoneContact

// The contacts presenter's sources under the calls it makes: the phone's contacts and the search query.

@Suppress("UNCHECKED_CAST")
internal fun ItemSource.loadContacts(): List<PhoneContact> = items as List<PhoneContact>

internal fun SearchViewModel.observeQuery(tab: InviteTab): Flow<String> = filterByTab(tab)
