package telvirix.hello.core.model.user

/** The person who sent an invitation, as the invitation preview shows them. */
data class InvitationAuthorizedUserModel(
    val id: Long,
    val firstName: String,
    val fullName: String,
    val picture: String?
) {
    /** The first word of the first name (the whole first name when [whole]). */
    fun shortFirstName(whole: Boolean = false): String = if (whole) firstName.trim() else firstName.trim().substringBefore(' ')
}
