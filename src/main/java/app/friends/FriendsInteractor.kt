package app.friends

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The friends that can be picked for a chat, with their presence, and the ids the user taps. */
interface FriendsInteractor {
    suspend fun loadMembers(): Flow<List<FriendItem>>

    fun getPresences(): MutableSharedFlow<Long>
}
