/*
 * Names what a report targets. Only a thread report carries data: its id and title.
 */
package telvirix.hello.core.model.report

/** What is being reported. */
sealed class ReportType {
    object Person : ReportType()
    object Post : ReportType()
    object Comment : ReportType()
    object Reply : ReportType()
    data class Thread(val id: Long, val title: String) : ReportType() {
        val threadId: Long get() = id
        val threadTitle: String get() = title
    }
}
