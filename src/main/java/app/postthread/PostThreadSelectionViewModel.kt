/*
 * Loads selectable threads when created, exposes them as LiveData, and on a click publishes the
 * choice and navigates back.
 */
package app.postthread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.toSimpleThreadModelFromThread
import app.viewmodel.BaseViewModel
import telvirix.hello.core.ui.navigation.AppRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import postitems.ThreadListItem

internal class PostThreadSelectionViewModel(
    private val postThreadSelectionInteractor: PostThreadSelectionInteractor,
    private val appRouter: AppRouter
) : BaseViewModel() {

    private val _threads = MutableLiveData<List<ThreadListItem>>()
    val threads: LiveData<List<ThreadListItem>> = _threads

    init {
        // Collection starts at construction on IO and runs until viewModelScope is cancelled.
        // postValue is required off the main thread, and only the latest posted list reaches
        // observers.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                postThreadSelectionInteractor.loadThreadItems().collect {
                    _threads.postValue(it)
                }
            } catch (e: Exception) {
                // On failure the list never arrives, so the fragment's progress bar remains
                // visible.
                Logger.error(e)
            }
        }
    }

    fun onThreadClicked(item: ThreadListItem) {
        viewModelScope.launch(Dispatchers.IO) {
            postThreadSelectionInteractor.selectThread(item.model.toSimpleThreadModelFromThread())
            // Navigation back waits 300 ms after publishing, then runs on the main thread.
            delay(300)
            withContext(Dispatchers.Main) { appRouter.back() }
        }
    }
}
