package telvirix.hello.core.model.common

/** A country's dialling code (for example "+1"), as picked during sign-up. */
data class CountryCodeModel(
    val countryCode: String
)
