/*
 * Suspending lookups of a ProfileModel: the current profile, or one by id.
 */
package app.profile

import telvirix.hello.core.model.user.ProfileModel

interface ProfileRepository {
    suspend fun fetchCurrentProfile(): ProfileModel

    suspend fun fetchProfile(profileId: Long): ProfileModel
}
