package app.countrycode

import sections.ListItem
import telvirix.hello.core.model.common.CountryCodeModel

/** One country row of the country-code picker. */
data class CountryItem(val country: CountryCodeModel) : ListItem {
    override val id: Long? get() = country.region.hashCode().toLong()
}
