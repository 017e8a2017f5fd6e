package app.permission

/** The runtime permission check (permissions.PermissionChecker) under the package the contact suggestions import it from. */
typealias PermissionChecker = permissions.PermissionChecker
