/*
 * Builds the dialog shown after a report is sent and handles its optional Hide button. The title
 * and the Hide label are chosen once, at construction, from reportType. Any type other than
 * Person, Post, Comment or Reply throws at that point, so a built instance always holds a
 * supported type. createItems emits one ConfirmationEvent with the title, a message, an optional
 * Hide button and Close. handleEvent hides a person by reportId, or other content by its GUID.
 */
package app.dialog2

import app.resources.R
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ButtonItem
import confirmation.ConfirmationEvent
import confirmation.TextItem
import telvirix.hello.core.model.report.ReportType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import logging.Logger
import providers.ResourceProvider
import sections.ListItem

class ReportSentItems(
    resourceProvider: ResourceProvider,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
    private val reportType: ReportType,
    private val guid: String?,
    private val reportId: Long,
    private val hideButtonEnabled: Boolean
) : ActionHandler {

    companion object

    /**
     * Resolved eagerly in the initializer, so an unsupported type fails when the handler is
     * constructed rather than when the dialog is shown.
     */
    private val title: String = when (reportType) {
        is ReportType.Person -> resourceProvider.getString(R.string.report_sent_person_title)
        is ReportType.Post -> resourceProvider.getString(R.string.report_sent_post_title)
        is ReportType.Comment -> resourceProvider.getString(R.string.report_sent_comment_title)
        is ReportType.Reply -> resourceProvider.getString(R.string.report_sent_reply_title)
        else -> throw IllegalArgumentException("ReportSentDialog doesn't support type: $reportType," +
                " see BaseActivity::registerReportSentDialogs")
    }

    /**
     * Uses the same type checks as title, so both properties throw for exactly the same types. The
     * resource id is only used when the Hide button is added.
     */
    private val hideLabelResId = when (reportType) {
        is ReportType.Person -> R.string.report_hide_person
        is ReportType.Post -> R.string.report_hide_post
        is ReportType.Comment -> R.string.report_hide_comment
        is ReportType.Reply -> R.string.report_hide_reply
        else -> throw IllegalArgumentException("ReportSentDialog doesn't support type: $reportType," +
                " see BaseActivity::registerReportSentDialogs")
    }

    override suspend fun handleEvent(event: ActionEvent) {
        when (event) {
            is ActionEvent.SecondaryEvent -> {
                // Hide the reported user, or the reported content by its GUID
                when (reportType) {
                    is ReportType.Person ->
                        commonConfirmationDialogRepository.hidePerson(reportId)
                    else -> {
                        // A non-Person report without a GUID cannot be hidden. The error is logged
                        // instead of thrown, and nothing is hidden.
                        if (guid == null) {
                            Logger.logError(
                                NullPointerException(
                                    "Dialog after reporting: " +
                                            "the GUID for the hiding is missed"
                                )
                            )
                        } else {
                            commonConfirmationDialogRepository.reportContent(reportType, guid)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> {
        return flow {
            val items = mutableListOf<ListItem>(
                TextItem(text = title),
                ButtonItem(text = R.string.report_sent_message),
                ActionEvent.BackEvent(title = R.string.report_sent_close))
            // Only show the Hide button when it is enabled
            if (hideButtonEnabled) {
                // A Person report needs only reportId, while other types need a GUID, which
                // matches what handleEvent can act on. If neither holds, the button is left out
                // and an error is logged.
                if (reportType is ReportType.Person || guid != null) {
                    // Index 2 places Hide between the message and Close: [title, message, Close]
                    // becomes [title, message, Hide, Close].
                    items.add(2, ActionEvent.SecondaryEvent(title = hideLabelResId))
                } else {
                    Logger.logError(IllegalArgumentException("Dialog after reporting: cannot show Hide button. The arguments are not valid for the report type $reportType and GUID $guid"))
                }
            }
            emit(ConfirmationEvent(items))
        }
    }
}
