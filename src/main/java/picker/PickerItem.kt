package picker

import sections.ListItem
import telvirix.hello.core.model.user.NuxUserModel

/** A friend request waiting for the user in the onboarding picker: the person who sent it. */
data class PickerItem(
    override val id: Long,
    val name: String,
    val avatarUrl: String?,
    val subtitle: String?
) : ListItem {

    fun interface Mapper<A, B> {
        fun map(value: A): B
    }

    companion object {
        @JvmField
        val mapper = Mapper<NuxUserModel, PickerItem> {
            PickerItem(it.id, it.name, it.picture.thumbnailUrl, it.subtitle)
        }
    }
}
