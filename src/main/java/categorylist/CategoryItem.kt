package categorylist

import telvirix.hello.core.model.report.ReportCategoryType

/** One report category row: its title and the category it chooses. */
data class CategoryItem(val title: String, val type: ReportCategoryType)
