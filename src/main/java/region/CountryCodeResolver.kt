package region

/** The device's country (common.CountryCodeResolver) under the package the request sender imports it from. */
typealias CountryCodeResolver = common.CountryCodeResolver
