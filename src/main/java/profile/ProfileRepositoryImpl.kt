package profile

import app.mapping.PersonApi
import app.profile.ProfileLiveModel
import app.profile.ProfileRepository
import telvirix.hello.core.model.user.ProfileModel

/**
 * Profiles from the server (telvirix AppModule's person manager): any person's by id, and the
 * signed-in user's own, which also refreshes the live profile.
 */
class ProfileRepositoryImpl(
    private val personApi: PersonApi,
    private val profileLiveModel: ProfileLiveModel
) : ProfileRepository {

    override suspend fun fetchProfile(profileId: Long): ProfileModel = personApi.getProfile(profileId)

    override suspend fun fetchCurrentProfile(): ProfileModel =
        personApi.getProfile(profileLiveModel.userId).also { profileLiveModel.updateFromModel(it) }
}
