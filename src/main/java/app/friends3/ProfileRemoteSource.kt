package app.friends3

import kotlinx.coroutines.flow.Flow
import reactions2.ActivityPage
import telvirix.hello.core.model.user.ProfileModel

/**
 * The friends of a profile as display pages, and the friend actions on them; clear is the only
 * call that does not suspend.
 */
interface ProfileRemoteSource {
    fun clear()

    suspend fun getCurrentProfile()

    suspend fun getProfile(): Flow<ActivityPage<Any>>

    suspend fun getProfileById(personId: Long)

    suspend fun getProfileSettings(userId: Long): ProfileModel

    suspend fun getProfileStats(id: Long)
}
