package telvirix.hello.core.model.contacts

import telvirix.hello.core.model.user.NuxUserModel

/** The onboarding form of ContactsMatchResult: pending requests, matched users, contacts, invitations. */
data class NuxContactsMatchResult(
    val pending: List<NuxUserModel>,
    val matched: List<NuxUserModel>,
    val contacts: List<PhoneContact>,
    val isLoaded: Boolean,
    val invitations: List<NuxUserModel>
) {
    /** The phone contacts not on the app, as the onboarding picker lists them. */
    val other: List<PhoneContact> get() = contacts
}
