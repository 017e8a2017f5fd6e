package items

/** The contacts-permission row of the people picker's lists under the name its screen counts them by. */
typealias PermissionItem = app.user.PermissionRequest
