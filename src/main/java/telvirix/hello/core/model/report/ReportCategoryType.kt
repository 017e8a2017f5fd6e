package telvirix.hello.core.model.report

/** The reasons a report can give. */
enum class ReportCategoryType {
    SPAM,
    HARASSMENT,
    INAPPROPRIATE,
    OTHER
}
