package app.permission

/** The runtime-permission check under the package the contact suggestions import. */
typealias PermissionChecker = permissions.PermissionChecker
