package app.res

/** The app's strings (providers.ResourceProvider) under the package the people picker's classes import it from. */
typealias ResourceProvider = providers.ResourceProvider
