package hiddenposts

import sections.ListItem
import telvirix.hello.core.model.user.ProfileModel

/** The header row of a profile (name, nickname, city, relation action). */
data class ProfileActionItem(val profile: ProfileModel) : ListItem {
    override val id: Long
        get() = -35L
}
