package telvirix.hello.core.model.provisioning

/** A sign-in account: a phone number (dial code and national number) or an e-mail address. */
data class AuthAccountModel(
    val dialCode: String?,
    val email: String?,
    val id: Long,
    val nationalNumber: String?,
    val type: AuthAccountsType,
    val valid: Boolean
)
