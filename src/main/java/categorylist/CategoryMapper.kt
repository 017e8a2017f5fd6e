package categorylist

import telvirix.hello.core.model.report.ReportCategoryModel

/** Turns a server report category into the row the category list shows. */
object CategoryMapper {
    @JvmStatic
    fun map(model: ReportCategoryModel): CategoryItem = CategoryItem(model.title, model.type)
}
