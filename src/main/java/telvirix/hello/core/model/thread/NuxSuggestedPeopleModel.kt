package telvirix.hello.core.model.thread

import telvirix.hello.core.model.user.NuxUserModel

/** People suggested during onboarding: pending requests, matched contacts and invitations. */
data class NuxSuggestedPeopleModel(
    val pending: List<NuxUserModel>,
    val matchedContacts: List<NuxUserModel>,
    val invitations: List<NuxUserModel>
)
