package app.platform

// The app's strings and runtime permission checks under the package the contacts page's view model imports them from.

typealias ResourceProvider = providers.ResourceProvider

typealias PermissionChecker = permissions.PermissionChecker
