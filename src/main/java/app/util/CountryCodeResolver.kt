package app.util

/** The device's country resolver under the package the invite picker imports. */
typealias CountryCodeResolver = common.CountryCodeResolver
