package app.user

/** A person a row points at: who to open. */
data class UserReference(val id: Long, val name: String, val image: String?) {
    val profileId get() = id

    companion object {
        @JvmStatic
        fun fromItem(item: UserItem) = UserReference(item.idValue, item.name, item.image)
    }
}
