package telvirix.hello.core.model.user

import telvirix.hello.core.model.media.Picture

/** A person suggested during onboarding, with the subtitle the server gives for the suggestion. */
data class NuxUserModel(
    val id: Long,
    val name: String,
    val firstName: String,
    val lastName: String,
    val picture: Picture,
    val subtitle: String?,
    val isOfficial: Boolean
)
