package report

import reportcategory.ReportCategoryComponent
import reportcategory.ReportCategoryFragment

/** The report flow's first screen (the category list) under the name the feed's menus open it by. */
object ReportFragment {
    @JvmStatic
    fun newInstance(component: ReportCategoryComponent): ReportCategoryFragment = ReportCategoryFragment.newInstance(component)
}
