package report.model

import sk.ReportCategoryData
import telvirix.hello.core.model.report.ReportType

/**
 * What a post's menu reports: the reported content (a post, or a person when [isPersonReport]), its kind,
 * its author and how many attachments it has. The report flow carries it as a [ReportCategoryData].
 */
data class ReportModel(
    val id: Long,
    val type: ReportType,
    val authorId: Long,
    val attachmentCount: Int = 0,
    val isPersonReport: Boolean = false,
) {
    fun toCategoryData(): ReportCategoryData = ReportCategoryData(
        reportType = type,
        targetId = id,
        personId = if (isPersonReport) id else null,
        postId = if (type is ReportType.Post) id else null,
        authorId = authorId,
        attachmentCount = attachmentCount,
    )
}
