package telvirix.hello.core.model.user

/** The person who sent an invitation, as the invitation preview shows them. */
data class InvitationAuthorizedUserModel(
    val id: Long,
    val firstName: String,
    val fullName: String,
    val picture: String?
) {
    /** The first word of the first name. */
    fun shortFirstName(): String = firstName.trim().substringBefore(' ')
}
