package app.profile2

/** Saves the user's first and last name through the own-profile repository. */
class ProfileSessionUseCase(private val repository: ProfileRepository) {

    suspend fun updateName(firstName: String, lastName: String) {
        repository.updateProfile(firstName = firstName, lastName = lastName)
    }

    companion object {
        @JvmStatic
        fun create(repositoryProvider: javax.inject.Provider<*>): dagger.internal.Factory<ProfileSessionUseCase> =
            dagger.internal.Factory { ProfileSessionUseCase(repositoryProvider.get() as ProfileRepository) }
    }
}
