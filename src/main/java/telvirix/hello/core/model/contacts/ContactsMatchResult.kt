package telvirix.hello.core.model.contacts

import telvirix.hello.core.model.user.UserModel

/** Suggested people, the contacts that matched users, and the phone's own contacts. */
data class ContactsMatchResult(
    val suggested: List<UserModel>,
    val matched: List<UserModel>,
    val contacts: List<PhoneContact>,
    val isLoaded: Boolean = false
) {
    /** The phone's contacts under the name the contacts page reads. */
    val other: List<PhoneContact> get() = contacts
}
