package report.args

import report.model.ReportModel
import reportcategory.ReportCategoryComponent

/** The report flow's graph for a reported post or person; the flow starts at the category screen. */
object ReportArgs {
    @JvmStatic
    fun create(model: ReportModel): ReportCategoryComponent = ReportCategoryComponent.create(model.toCategoryData())
}
