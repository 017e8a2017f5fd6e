package avatars

import sections.ListItem

/** A person's picture with a title under it. */
class AvatarItem(val image: String?, val title: String) : ListItem {
    override val id: Long? get() = title.hashCode().toLong()
}
