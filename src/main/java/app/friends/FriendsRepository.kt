package app.friends

import kotlinx.coroutines.flow.Flow
import telvirix.hello.core.model.thread.MemberModel

/** The members of the current user's friends thread. */
interface FriendsRepository {
    suspend fun loadFriends(): Flow<List<MemberModel>>
}
