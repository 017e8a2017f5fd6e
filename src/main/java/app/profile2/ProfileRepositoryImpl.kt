/*
 * Wraps the person and upload APIs for profile edits, keeping the shared ProfileLiveModel in step
 * with the server. updateProfile, uploadAvatar and updateNickname first write through
 * updatePerson, then call refreshProfile, which re-reads the profile into the live model. The
 * write must come before the refresh, or the live model would show stale data. Uploading an avatar
 * takes two calls: the file goes up as multipart media, then the returned media id is saved as the
 * avatar.
 */
package app.profile2

import app.mapping.PersonApi
import app.mapping.UploadApi
import app.profile.ProfileLiveModel
import telvirix.hello.core.model.common.UploadedMediaIdModel
import telvirix.hello.core.model.user.ProfileModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class ProfileRepositoryImpl(
    private val uploadApi: UploadApi,
    private val personApi: PersonApi,
    private val profileLiveModel: ProfileLiveModel,
) : ProfileRepository {

    /**
     * Returns the API result as is and does not touch the live model.
     */
    override suspend fun fetchPerson() = personApi.getPerson()

    override suspend fun updateProfile(
        firstName: String?,
        lastName: String?,
        email: String?,
        phone: String?,
        address: String?,
        bio: String?,
    ) {
        personApi.updatePerson(
            firstName = firstName,
            lastName = lastName,
            email = email,
            phone = phone,
            address = address,
            bio = bio,
        )
        refreshProfile()
    }

    override suspend fun removePerson(id: String) {
        personApi.removePerson(id)
    }

    override suspend fun uploadAvatar(file: File) {
        // The body is always labelled image/jpeg, whatever the file's real type.
        val requestBody = file.asRequestBody("image/jpeg".toMediaType())
        val multipartFile = MultipartBody.Part.createFormData("file", file.name, requestBody)
        val uploadedMedia: UploadedMediaIdModel = uploadApi.uploadMedia(multipartFile)
        // Only the avatar is changed; all other person fields keep their defaults
        personApi.updatePerson(avatarId = uploadedMedia.id)
        refreshProfile()
    }

    override suspend fun refreshProfile() {
        // The profile is looked up by the live model's own userId, so that id must already be set.
        val profile: ProfileModel = personApi.getProfile(profileLiveModel.userId)
        profileLiveModel.updateFromModel(profile)
    }

    override suspend fun verifyNickname(nickname: String) {
        personApi.verifyNickname(nickname)
    }

    override suspend fun updateNickname(nickname: String) {
        personApi.updatePerson(nickname = nickname)
        refreshProfile()
    }
}
