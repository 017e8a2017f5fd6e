package blockuser

/** The block sheet's person (blocking.ToggleBlockedUserModel) under the name the profile menus use. */
typealias ToggleBlockedUserModel = blocking.ToggleBlockedUserModel
