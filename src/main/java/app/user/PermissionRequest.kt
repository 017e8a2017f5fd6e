package app.user

import sections.ListItem

/** The contacts-permission row of a picker; [granted] = the user has let the app read contacts. */
data class PermissionRequest(val granted: Boolean = false) : ListItem {
    override val id: Long? get() = null
    fun isGranted(): Boolean = granted
}
