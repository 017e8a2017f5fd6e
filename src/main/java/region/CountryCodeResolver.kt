package region

/** The device's country resolver under the package the invitation repository imports. */
typealias CountryCodeResolver = common.CountryCodeResolver
