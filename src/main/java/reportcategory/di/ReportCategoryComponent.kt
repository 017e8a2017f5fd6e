package reportcategory.di

import sk.ReportCategoryData

/** Third name of [reportcategory.ReportCategoryComponent] used by the post menu. */
object ReportCategoryComponent {
    fun create(data: ReportCategoryData) = reportcategory.ReportCategoryComponent.create(data)
}
