package reportcomponent

import sk.ReportCategoryData

/** Second name of [reportcategory.ReportCategoryComponent] used by the comment and profile menus. */
object ReportCategoryComponent {
    fun create(reportCategoryData: ReportCategoryData) = reportcategory.ReportCategoryComponent.create(reportCategoryData)
}
