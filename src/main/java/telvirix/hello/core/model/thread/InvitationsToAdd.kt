package telvirix.hello.core.model.thread

/** Invitations to send: phone numbers (with their dial code) and invitation tokens. */
data class InvitationsToAdd(
    val dialCode: String? = null,
    val phones: List<String>? = null,
    val tokens: List<String>? = null
) {
    constructor(countryCode: String?, phoneNumbers: List<String>?) : this(countryCode, phoneNumbers, null)
}
