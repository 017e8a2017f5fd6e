package permissions

/** The runtime permission checks under the name the people picker screen uses. */
typealias Permissions = app.permission.PermissionUtils
