package hiddenposts

import sections.ListItem
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.user.ProfileModel

/**
 * A thread the viewed profile shares with the user: its cover, or else up to four member avatars
 * other than the profile's own, its title and member count.
 */
data class SharedThread(
    val thread: ThreadModel,
    val title: String,
    val imageUrl: String?,
    val avatars: List<String>,
    val count: Int,
) : ListItem {
    override val id: Long
        get() = thread.id

    companion object {
        @JvmStatic
        fun fromModel(model: ThreadModel, currentProfile: ProfileModel) = SharedThread(
            thread = model,
            title = model.title,
            imageUrl = model.coverThumbnail,
            avatars = model.members.filter { it.id != currentProfile.id }.map { it.picture.thumbnailUrl }.take(4),
            count = model.membersCount,
        )
    }
}
