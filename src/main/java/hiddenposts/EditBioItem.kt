package hiddenposts

import sections.ListItem

/** The bio row of a profile; only the user's own bio can be edited. */
data class EditBioItem(val isSelfProfile: Boolean, val bio: String) : ListItem {
    override val id: Long
        get() = -36L

    val text: String
        get() = bio

    val isEditable: Boolean
        get() = isSelfProfile
}
