package telvirix.hello.core.model.report

/** A report reason with the title the server gives it. */
data class ReportCategoryModel(
    val title: String,
    val type: ReportCategoryType
)
