/*
 * Sends a report in the background, records it in analytics when the send succeeds, and on any
 * outcome posts a ReportSubmittedEvent and closes the navigation chain on the main thread.
 */
package sk

import androidx.lifecycle.viewModelScope
import analytics2.PostAnalytics
import telvirix.hello.core.model.report.ReportCategoryType
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.core.ui.navigation.AppRouter
import app.mapping.ReportApi
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel.BaseViewModel
import events.EventBus
import ue.ReportSubmittedEvent

class ReportViewModel(
    private val api: ReportApi,
    private val postAnalytics: PostAnalytics,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
) : BaseViewModel() {

    fun finishChain() = appRouter.finishChain()

    fun submitReport(
        targetId: Long,
        text: String,
        blockUser: Boolean,
        type: ReportType,
        sourceId: Long,
        feedIndex: Int,
        feedType: Boolean,
        parentSourceId: String,
        category: ReportCategoryType,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                api.sendReport(targetId, text, blockUser, type, category)

                // Reached only if sendReport did not throw; each report type maps to a label, with
                // Reply sent as "replies".
                postAnalytics.trackReport(when (type) {
                    is ReportType.Person -> "user"
                    is ReportType.Comment -> "comment"
                    is ReportType.Post -> "post"
                    is ReportType.Reply -> "replies"
                    is ReportType.Thread -> "thread"
                }, feedIndex, blockUser, category.name)

            } catch (e: Exception) {
                // Failures are logged and swallowed, so analytics is skipped but the finally block
                // still runs.
                Logger.error(e)
            } finally {
                // Runs after success or failure alike, so listeners always get the event, 500 ms
                // later.
                eventBus.postDelayed(ReportSubmittedEvent(type, feedType, parentSourceId, sourceId), 500L)
                // Navigation is switched back to the main thread from the IO dispatcher.
                withContext(Dispatchers.Main) {
                    finishChain()
                }
            }
        }
    }
}
