package telvirix.hello.core.model.common

/** A country for phone numbers: ISO region ("DE"), calling code without '+' ("49") and display name. */
data class CountryCodeModel(
    val region: String,
    val countryCode: String,
    val countryName: String
)
