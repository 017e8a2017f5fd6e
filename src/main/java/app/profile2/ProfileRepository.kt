package app.profile2

import java.io.File

/**
 * The signed-in user's own profile: edits of its fields and picture, each followed by a reload
 * into the live profile.
 */
interface ProfileRepository {
    suspend fun fetchPerson(): List<String>

    suspend fun updateProfile(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        phone: String? = null,
        address: String? = null,
        bio: String? = null,
    )

    suspend fun removePerson(id: String)

    suspend fun uploadAvatar(file: File)

    suspend fun refreshProfile()

    /** Throws when the server does not accept [nickname] (taken or invalid). */
    suspend fun verifyNickname(nickname: String)

    suspend fun updateNickname(nickname: String)

    /** Nicknames the server offers when the wanted one is taken. */
    suspend fun suggestNicknames(): List<String> = fetchPerson()

    /** After an email or phone number is added or changed: the profile is loaded again with it. */
    suspend fun completeProfile() = refreshProfile()

    /** The picture upload under the names the profile and sign-up screens use. */
    suspend fun uploadFile(file: File) = uploadAvatar(file)

    suspend fun uploadPhoto(file: File) = uploadAvatar(file)

    /** The field update under the name the onboarding flow uses. */
    suspend fun updateProfileDetails(
        firstName: String?,
        lastName: String?,
        email: String? = null,
        phone: String? = null,
        address: String? = null,
        bio: String? = null,
    ) = updateProfile(firstName, lastName, email, phone, address, bio)
}
