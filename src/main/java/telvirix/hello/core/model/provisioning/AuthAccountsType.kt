package telvirix.hello.core.model.provisioning

/** The kinds of sign-in accounts a user can have. */
enum class AuthAccountsType {
    PHONE,
    EMAIL
}
