/*
 * Backs a thread settings screen: it keeps the current thread in LiveData fed by the data source's
 * flow, and holds editable preferences in Compose state next to a saved baseline.
 * commitPreferences writes the preferences only when they differ from that baseline, and
 * openReport commits before it navigates. confirm lets only one confirmThread call run at a time.
 * On success, on the main thread, it closes the bottom sheet, runs the callback and posts a
 * success event. Errors from launched coroutines go to the base class's exceptionHandler.
 */
package app.factories

import analytics2.PickerAnalytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.component2.AppComponent
import app.invite.ThreadLeaveDialog
import app.people.PeopleDataSource
import app.viewmodel.BaseViewModel
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.thread.ThreadPreferencesModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onStart
import reportcategory.ReportCategoryComponent
import sk.ReportCategoryData
import reportcategory.ReportCategoryFragment

class ThreadSettingsViewModel(
    private val peoplePickerInteractor: PeopleDataSource,
    private val appRouter: AppRouter,
    private val component: AppComponent,
    private val pickerAnalytics: PickerAnalytics,
) : BaseViewModel() {
    private val thread = MutableLiveData<ThreadModel>()
    /**
     * All-true defaults are shown until the load in init replaces them. Because this is Compose
     * state, each assignment recomposes whatever reads it.
     */
    var preferences: ThreadPreferencesModel by mutableStateOf(ThreadPreferencesModel(true, true, true, true))

    private val successEvents = MutableLiveData<Any>()

    private var savedPreferences: ThreadPreferencesModel? = null
    fun getThread(): LiveData<ThreadModel> = thread
    fun getSuccessEvents(): MutableLiveData<Any> = successEvents

    private var isSaved = false

    init {
        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            // The current thread is emitted first, followed by the flow's updates
            peoplePickerInteractor
                .getThreadFlow()
                .onStart { emit(peoplePickerInteractor.getThread()) }
                .collect { thread.postValue(it) }
        }

        viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
            // The baseline is set to the same loaded value, so commitPreferences sees no change
            // until the screen assigns new preferences.
            preferences = peoplePickerInteractor.getPreferences()
            savedPreferences = preferences
        }
    }

    fun commitPreferences() {
        if (savedPreferences != preferences) {
            // Started at once: the screen calls this as its view goes, just before the view model
            // is cleared, which would cancel a launch still waiting for its thread.
            viewModelScope.launch(Dispatchers.Default + exceptionHandler, CoroutineStart.UNDISPATCHED) {
                peoplePickerInteractor.updatePreferences(preferences)
                // Moving the baseline forward makes a repeated commit with the same preferences do
                // nothing.
                savedPreferences = preferences
            }
        }
    }

    fun confirm(onSuccess: () -> Unit) {
        // Guards against a second confirm while one is in flight. The flag is cleared after
        // confirmThread returns or fails, so a later call can try again.
        if (!isSaved) {
            isSaved = true
            viewModelScope.launch(Dispatchers.Default + exceptionHandler) {
                try {
                    peoplePickerInteractor.confirmThread()
                } catch (e: Throwable) {
                    isSaved = false
                    // Rethrown so the failure still reaches exceptionHandler after the flag is
                    // reset.
                    throw e
                }
                // The router and the callback run on the main thread, and the success event is
                // posted after onSuccess returns.
                withContext(Dispatchers.Main) {
                    isSaved = false
                    appRouter.closeCurrentPersistentBottomSheet()
                    onSuccess()
                    successEvents.postValue(Any())
                }
            }
        }
    }

    fun openReport() {
        // Pending preference changes are saved before leaving for the report screen.
        commitPreferences()
        // Does nothing if no thread has been emitted yet.
        thread.value?.let {
            appRouter.openFullScreen(
                ReportCategoryFragment.newInstance(ReportCategoryComponent.create(ReportCategoryData(threadId = it.id, target = ReportType.Thread(it.id, it.title), creatorId = it.creator.id))),
                ActivityTransition.Push()
            )
        }
    }

    fun openSettingsSheet() {
        appRouter.openModalBottomSheet(ThreadLeaveDialog.create(component))
    }
}
