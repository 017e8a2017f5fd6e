/*
 * Holds edit logic for another profile text field: save checks isChanged against the trimmed text,
 * tracks its length, then updates the repository in a viewModelScope coroutine on the main
 * dispatcher, logging any exception.
 */
package app.profile.fieldedit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.ProfileAnalytics
import app.viewmodel.BaseViewModel
import app.profile2.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.profile.ProfileLiveModel

class ProfileNameViewModel(
    private val profileRepository: ProfileRepository,
    private val profileLiveModel: ProfileLiveModel,
    private val profileAnalytics: ProfileAnalytics
) : BaseViewModel(), ReplyState {

    private val loading = MutableLiveData(false)

    override fun isChanged(text: String): Boolean =
        currentName != text.trim()

    override fun save(text: String) {
        if (isChanged(text)) {
            profileAnalytics.trackNameLength(text.trim().length)
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    profileRepository.updateProfile(
                        bio = text.trim()
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                } finally {
                    // Set in finally whether or not the update threw; nothing in this class sets
                    // it back to false.
                    loadingState.value = true
                }
            }
        }
    }

    val currentName
        get() = profileLiveModel.getBio()

    override val loadingState
        get() = loading
}
