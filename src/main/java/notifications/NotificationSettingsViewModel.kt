/*
 * Holds the notification preferences for the settings screen, loads them from NotificationApi and
 * writes them back when the view model is cleared. loadPreferences fetches on an IO coroutine,
 * keeps the fetched copy in savedPreferences as a baseline, and posts it. The toggle methods
 * replace preferences with a copy that has one flag flipped, or swap all flags between
 * create(true) and create(false). onCleared compares the current value with the baseline and saves
 * any difference. The save runs in the application scope because viewModelScope is cancelled when
 * the view model is cleared.
 */
package notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.NotificationApi
import app.profile.ProfileLiveModel
import app.viewmodel.BaseViewModel
import app.viewmodel.requireValue
import analytics2.SettingsAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.settings.NotificationPreferencesModel

class NotificationSettingsViewModel(
    private val api: NotificationApi,
    profileLiveModel: ProfileLiveModel,
    private val settingsAnalytics: SettingsAnalytics
) : BaseViewModel() {

    /**
     * Stays null until a fetch succeeds; while it is null, onCleared saves nothing.
     */
    private var savedPreferences: NotificationPreferencesModel? = null
    /**
     * Computed once at construction, from whether the profile has an email.
     */
    val profileAvailable = MutableLiveData(profileLiveModel.email != null)
    val preferences = MutableLiveData<NotificationPreferencesModel>()
    /**
     * Starts true and is set false only after a successful fetch.
     */
    val loading = MutableLiveData(true)

    /**
     * The toggle reads the current value and sets a copy at once, so the next toggle sees it.
     */
    fun toggleMessages() {
        preferences.requireValue().let {
            preferences.value = it.copy(messages = !it.messages)
        }
    }

    fun toggleAddedToThread() {
        preferences.requireValue().let {
            preferences.value = it.copy(addedToThread = !it.addedToThread)
        }
    }

    fun toggleEmailAddedToThread() {
        preferences.requireValue().let {
            preferences.value = it.copy(emailAddedToThread = !it.emailAddedToThread)
        }
    }

    fun toggleEmailFriendRequests() {
        preferences.requireValue().let {
            preferences.value = it.copy(emailFriendRequests = !it.emailFriendRequests)
        }
    }

    fun toggleFriendRequests() {
        preferences.requireValue().let {
            preferences.value = it.copy(friendRequests = !it.friendRequests)
        }
    }

    /**
     * Does nothing before the first load. If all flags are true, they all become false; any other
     * mix, such as only messages off, becomes all true.
     */
    fun toggleAllNotifications() {
        preferences.value?.let {
            preferences.value =
                if (it == NotificationPreferencesModel.create(true))
                    NotificationPreferencesModel.create(false)
                else
                    NotificationPreferencesModel.create(true)
        }
    }

    fun loadPreferences() {
        // The baseline is stored before posting, so it exists by the time the screen can edit the
        // value. postValue is used because this runs off the main thread.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val fetchedPreferences = api.getPreferences()
            savedPreferences = fetchedPreferences
            loading.postValue(false)
            preferences.postValue(fetchedPreferences)
        }
    }

    // Saves the preferences on leaving the screen if they differ from the loaded ones
    override fun onCleared() {
        // With a profile, any difference triggers a save, for example a baseline with messages
        // true against a current value with messages false. Without a profile, equalsIgnoreEmail
        // is used for the comparison instead of equality.
        savedPreferences?.let {
            if (((profileAvailable.requireValue() && it != preferences.requireValue()) ||
                        (!profileAvailable.requireValue() && !it.equalsIgnoreEmail(preferences.requireValue())))
            ) {
                TrueApplication.appScope.launch(Dispatchers.IO + exceptionHandler) {
                    preferences.requireValue().run {
                        api.setPreferences(this)
                        val available = profileAvailable.requireValue()
                        // Only the analytics copy forces both email flags to false when there is
                        // no profile; the API receives the value unchanged.
                        settingsAnalytics.trackProfileNotificationsChange(
                            copy(
                                emailFriendRequests = if (available) emailFriendRequests else false,
                                emailAddedToThread = if (available) emailAddedToThread else false
                            )
                        )
                    }
                }
            }
        }
        super.onCleared()
    }

}
