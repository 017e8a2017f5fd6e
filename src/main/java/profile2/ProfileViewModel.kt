/*
 * Fetches the profile on the IO dispatcher when constructed and picks the state for the action
 * button. The fragment observes both through LiveData. onActionClick logs an analytics event,
 * passes the user to selectionDelegate and then navigates back on the main thread.
 */
package profile2

import analytics2.ProfileAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.ProfileRepository
import app.user.UserModel
import app.viewmodel.BaseViewModel
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val model: UserModel,
    private val profileRepository: ProfileRepository,
    private val selectionDelegate: SelectionDelegate,
    private val profileAnalytics: ProfileAnalytics
) : BaseViewModel() {

    val profileData = MutableLiveData<ProfileModel>()
    val actionState = MutableLiveData<RequestAction>()

    init {
        // Runs on IO, so results are published with postValue; failures go to BaseViewModel's
        // exceptionHandler.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val profileData = profileRepository.fetchProfile(model.userId)

            this@ProfileViewModel.profileData.postValue(profileData)

            // Repeats the conditions of the synchronous branch below, so this late result never
            // replaces a PENDING or ACCEPT value posted there.
            if (!model.isConnected && !model.isPending && !selectionDelegate.isSelectable(model.id))
                actionState.postValue(
                    if (profileData.manageOptions.friendable)
                        RequestAction.ADD
                    else
                        RequestAction.NOTHING
                )
        }

        // When the user is neither connected nor pending, the result is ADD or NOTHING depending
        // on friendable, set once the profile is fetched, otherwise ACCEPT. A selectable id
        // yields PENDING in both cases.
        if (!model.isConnected && !model.isPending) {
            if (selectionDelegate.isSelectable(model.id))
                actionState.postValue(RequestAction.PENDING)
        } else
            actionState.postValue(
                if (selectionDelegate.isSelectable(model.id))
                    RequestAction.PENDING
                else
                    RequestAction.ACCEPT
            )
    }

    fun onActionClick() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            if (!model.isConnected && !model.isPending)
                // "sent" corresponds to the ADD case and "accepted" to ACCEPT.
                profileAnalytics.logEvent("sent", "NUX_user_profile_screen", true)
            else
                profileAnalytics.logEvent("accepted", "NUX_user_profile_screen", true)

            selectionDelegate.loadItem(model)

            // Navigation is switched to the main dispatcher, and it happens only after loadItem
            // returns.
            withContext(Dispatchers.Main) {
                AppRouter.back()
            }
        }
    }
}
