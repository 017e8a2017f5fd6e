package app.friends4

import kotlinx.coroutines.flow.Flow
import reactions2.ActivityPage
import telvirix.hello.core.model.user.FriendModel
import telvirix.hello.core.model.user.ProfileModel

/** The friends of a profile, page by page, and the friend requests sent from that list. */
interface ProfileService {
    fun reset()

    suspend fun getSummary()

    suspend fun friends(count: Int = 20): Flow<ActivityPage<FriendModel>>

    suspend fun getPhotos(id: Long)

    suspend fun getFeed(id: Long): ProfileModel

    suspend fun getStories(id: Long)
}
