package user

/**
 * A person picked in a people list and opened as a lite profile: [userId] is the person's id,
 * [id] the id of the list row, [isConnected] whether they are already a friend or have asked to
 * be one, [isPending] whether the current user's request is pending.
 */
data class UserModel(
    val userId: Long,
    val id: Long,
    val isConnected: Boolean,
    val isPending: Boolean,
)
