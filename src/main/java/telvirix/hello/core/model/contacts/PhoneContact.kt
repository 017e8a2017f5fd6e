package telvirix.hello.core.model.contacts

/** A contact from the phone's address book with its numbers and e-mail addresses. */
data class PhoneContact(
    val id: Int,
    val name: String,
    val nickname: String?,
    val photoUri: String?,
    val phone: List<String>,
    val email: List<String>
)
