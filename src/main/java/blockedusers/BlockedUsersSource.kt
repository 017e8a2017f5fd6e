package blockedusers

/** Manages fetching of blocked users */
interface BlockedUsersSource {
    suspend fun getBlockedUsers(): Any?
}
