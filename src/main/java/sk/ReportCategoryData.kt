package sk

import telvirix.hello.core.model.report.ReportCategoryType
import telvirix.hello.core.model.report.ReportType

/**
 * What is being reported, carried from the menu that opens the report flow through the category
 * screen (which fills [categoryType]) to the report screen. Callers name the report type
 * `reportType` or `target`, and the reported id after its kind.
 */
data class ReportCategoryData(
    val reportType: ReportType? = null,
    val target: ReportType? = null,
    val targetId: Long? = null,
    val personId: Long? = null,
    val postId: Long? = null,
    val contentId: Long? = null,
    val threadId: Long? = null,
    val authorId: Long? = null,
    val creatorId: Long? = null,
    val attachmentCount: Int = 0,
    val isAccusation: Boolean = false,
    val text: String? = null,
    val canBlock: Boolean = true,
    val postsVisible: Boolean = false,
    val guid: String? = null,
    val categoryType: ReportCategoryType? = null,
) {
    val type: ReportType
        get() = reportType ?: target ?: throw IllegalStateException("Report type is missing")

    fun reportType(): ReportType = type

    /** The id sent to the server: the reported content, thread or person. */
    fun targetId(): Long = targetId ?: contentId ?: postId ?: threadId ?: personId ?: 0L

    fun sourceId(): Long = targetId()

    fun feedIndex(): Int = attachmentCount

    /** Whether the sheet shown after sending offers to hide the reported person or content. */
    fun feedType(): Boolean = if (type is ReportType.Person) postsVisible else true

    fun parentSourceId(): String = guid.orEmpty()

    fun reportCategoryType(): ReportCategoryType =
        categoryType ?: throw IllegalStateException("Report category is missing")
}
