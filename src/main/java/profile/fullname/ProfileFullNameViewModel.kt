/*
 * Holds the full-name editor's state. The saved names are read from the profile once, when the
 * view model is built, and each text change updates the current values and recomputes the save
 * flag. Saving runs on the IO dispatcher, posts a ProfileUpdatedEvent for the user and then goes
 * back through the router on the main thread.
 */
package profile.fullname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.ProfileLiveModel
import app.profile2.ProfileSessionUseCase
import app.viewmodel.BaseViewModel
import events.EventBus
import feedevents.ProfileUpdatedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The full-name editor: both fields start from the live profile; saving is possible once both are
 * filled and one of them differs from the profile.
 */
class ProfileFullNameViewModel(
    private val profileLiveModel: ProfileLiveModel,
    private val sessionUseCase: ProfileSessionUseCase,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
) : BaseViewModel() {

    /**
     * This snapshot is taken once, so later profile changes don't move the baseline that canSave
     * compares against; null names become empty strings.
     */
    private val savedFirstName = profileLiveModel.getFirstName().orEmpty()
    private val savedLastName = profileLiveModel.getLastName().orEmpty()

    private var currentFirstName = savedFirstName
    private var currentLastName = savedLastName

    private val firstNameData = MutableLiveData(savedFirstName)
    private val lastNameData = MutableLiveData(savedLastName)
    private val saveEnabledData = MutableLiveData(false)

    /** Official accounts' names are kept by the service, so its FAQ is not offered to them. */
    private val faqVisibleData = MutableLiveData(!profileLiveModel.isOfficial())

    fun firstName(): LiveData<String> = firstNameData

    fun lastName(): LiveData<String> = lastNameData

    fun isSaveEnabled(): LiveData<Boolean> = saveEnabledData

    fun isFaqVisible(): LiveData<Boolean> = faqVisibleData

    fun onFirstNameChanged(text: CharSequence?) {
        currentFirstName = text?.toString().orEmpty()
        updateSaveEnabled()
    }

    fun onLastNameChanged(text: CharSequence?) {
        currentLastName = text?.toString().orEmpty()
        updateSaveEnabled()
    }

    /**
     * Both names need non-blank text, and after trimming at least one must differ from the
     * snapshot; e.g. saved "Ann"/"Lee" with typed " Ann "/"Lee" gives false, because trimming
     * restores the saved pair.
     */
    private fun canSave(firstName: String, lastName: String) =
        firstName.isNotBlank() && lastName.isNotBlank() &&
            (firstName.trim() != savedFirstName || lastName.trim() != savedLastName)

    private fun updateSaveEnabled() {
        saveEnabledData.value = canSave(currentFirstName, currentLastName)
    }

    /**
     * The strings passed in are checked again here, not the tracked fields; the flag is cleared
     * first so the button turns off while the save runs, and if updateName throws it stays off
     * until the next text change.
     */
    fun onSaveClicked(firstName: String, lastName: String) {
        if (!canSave(firstName, lastName)) return
        saveEnabledData.value = false
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            sessionUseCase.updateName(firstName.trim(), lastName.trim())
            eventBus.post(ProfileUpdatedEvent(profileLiveModel.userId))
            withContext(Dispatchers.Main) { appRouter.back() }
        }
    }

    fun onBackClicked() {
        appRouter.back()
    }
}
