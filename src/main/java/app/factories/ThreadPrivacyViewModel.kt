/*
 * Loads the thread preferences once in the background, exposes them paired with a flag, and writes
 * them back when the view model is cleared if they differ from the loaded copy. The init coroutine
 * posts the loaded value first and only then stores the baseline on the main thread. onCleared
 * compares the latest posted value with that baseline, then records an analytics event and calls
 * updatePreferences. Failures in launched coroutines are logged and close the current persistent
 * bottom sheet.
 */
package app.factories

import analytics2.PickerAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.people.PeopleDataSource
import app.viewmodel.BaseViewModel
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ThreadPrivacyViewModel(
    private val sharingMode: Long,
    private val peoplePickerInteractor: PeopleDataSource,
    private val pickerAnalytics: PickerAnalytics,
    private val appRouter: AppRouter
) :
    BaseViewModel() {
    /**
     * Baseline for onCleared; it stays null until the init coroutine sets it on the main thread.
     */
    private var preferences: ThreadPreferencesModel? = null

    private val _preferencesLiveData = MutableLiveData<Pair<ThreadPreferencesModel, Boolean>>()
    val preferencesLiveData: LiveData<Pair<ThreadPreferencesModel, Boolean>> = _preferencesLiveData

    override val exceptionHandler: CoroutineExceptionHandler =
        ErrorHandler()

    /**
     * Closes the sheet from the application scope on the main dispatcher, so the close does not
     * run in the view model coroutine that failed.
     */
    inner class ErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
            TrueApplication.appScope().launch(Dispatchers.Main) {
                appRouter.closeCurrentPersistentBottomSheet()
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            val preferences = peoplePickerInteractor.getPreferences()
            _preferencesLiveData.postValue(Pair(preferences, false))
            withContext(Dispatchers.Main) {
                this@ThreadPrivacyViewModel.preferences = preferences
            }
        }
    }

    override fun onCleared() {
        // Nothing is written if no value has been posted yet. If clearing happens after posting
        // but before the baseline is stored, the null baseline makes the loaded value count as
        // changed.
        _preferencesLiveData.value?.let { (newPreferences, _) ->
            if (newPreferences != preferences) {
                // A sharing mode of -2 stands for the friends thread
                pickerAnalytics.trackSharingModeChanged(
                    if (sharingMode == -2L) "friends"
                    else "private", newPreferences
                )
                peoplePickerInteractor.updatePreferences(newPreferences)
            }
        }

        super.onCleared()
    }
}
