/*
 * Holds the feedback form's state and turns it into an upload job. Attachments arrive as
 * MediaEditEvents on the shared EventBus, which is collected for the view model's lifetime, and
 * are kept in selectedItems. Each change republishes items as the AddAttachment tile followed by
 * the selected attachments. submit reads the current message and the selected paths, schedules the
 * upload with WorkManager, records analytics, posts FeedbackSentEvent and navigates back.
 */
package feedback

import analytics2.MediaAnalytics
import analytics2.SettingsAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.di3.AppContainer
import app.media.events.MediaEditEvent
import app.mediapicker.GalleryFragment
import app.viewmodel.BaseViewModel
import app.viewmodel.requireValue
import attachment.AddAttachment
import attachment.Attachment
import events.EventBus
import feedbackevents.FeedbackSentEvent
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.core.util.event.media.MediaTarget
import telvirix.hello.service.worker.FeedbackUploadWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class FeedbackViewModel(
    private val appRouter: AppRouter,
    private val mediaAnalytics: MediaAnalytics,
    private val settingsAnalytics: SettingsAnalytics,
    private val eventBus: EventBus
) : BaseViewModel() {

    /**
     * mutableSetOf keeps insertion order, so attachments appear in the order they were added, and
     * an equal attachment is stored once.
     */
    private val selectedItems = mutableSetOf<Attachment>()

    private val _message = MutableLiveData("")
    val message: LiveData<String> = _message

    /**
     * Starts with only the add tile, so the list has size 1 while nothing is attached.
     */
    private val _items = MutableLiveData<List<Any>>(listOf(AddAttachment))
    val items: LiveData<List<Any>> = _items

    init {
        // Runs in viewModelScope, so collection ends when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            eventBus.events.collect { event ->
                when (event) {
                    is MediaEditEvent -> handleAttachment(event)

                    else -> Unit
                }
            }
        }
    }

    private suspend fun handleAttachment(event: MediaEditEvent) {
        try {
            // Events aimed at other media targets are ignored.
            if (event.target is MediaTarget.Feedback) {
                // LiveData.setValue must run on the main thread, so the list update is switched to
                // Main.
                withContext(Dispatchers.Main) {
                    Attachment(
                        id = event.edited.id,
                        path = event.edited.resultFilePath ?: event.edited.filePath
                    )
                        .let { toggleItem(it) }
                }
            }
        } catch (e: Exception) {
            // Catching here keeps one failed event from ending the eventBus collection started in
            // init.
            Logger.error(e)
        }
    }

    private fun toggleItem(item: Attachment) {
        // add returns false when an equal attachment is already in the set, and then items is not
        // re-emitted.
        if (selectedItems.add(item)) {
            _items.value = listOf(AddAttachment) + selectedItems.toList()
        }
    }

    fun removeItem(item: Attachment) {
        // Removing an attachment that is not in the set leaves items untouched.
        if (selectedItems.remove(item)) {
            _items.value = listOf(AddAttachment) + selectedItems.toList()
        }
    }

    fun goBack() {
        appRouter.back()
    }

    fun openMediaPicker() {
        mediaAnalytics.trackGalleryScreenOpen("Feedback_screen")

        AppRouter.openFullScreen(
            GalleryFragment.newInstance(MediaTarget.Feedback, 1),
            ActivityTransition.Push()
        )
    }

    fun setMessage(message: String) {
        _message.value = message
    }

    fun submit(contactConsent: Boolean) {
        WorkManager
            .getInstance(AppContainer.appComponent.applicationContext)
            .enqueueUniqueWork(
                "category_feedback",
                ExistingWorkPolicy.REPLACE,
                FeedbackUploadWorker.REQUEST_FACTORY
                    .buildRequest(
                        message = _message.requireValue(),
                        contactConsent = contactConsent,
                        paths = selectedItems.map { it.path }
                    )
                    .build()
            )

        settingsAnalytics.trackFeedbackSent(
            contactConsent,
            selectedItems.size
        )

        // Posted with a 500 delay, while goBack below runs at once.
        eventBus.postDelayed(FeedbackSentEvent(), 500)

        goBack()
    }

}
