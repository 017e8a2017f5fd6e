/*
 * Loads the report categories and files a report on a target.
 */
package app.mapping

import com.ellania.core.controller.ContentReportController
import com.ellania.core.controller.dto.ContentReportRequestDto
import telvirix.hello.core.model.report.ReportCategoryModel
import telvirix.hello.core.model.report.ReportCategoryType
import telvirix.hello.core.model.report.ReportType

class ReportApi(private val controller: ContentReportController) {

    suspend fun getCategories(): List<ReportCategoryModel> =
        controller.categories().map { DtoMappingKt.toReportCategoryModel(it) }

    /**
     * The report type goes through DtoMappingKt and the category by enum name. blockUser travels
     * beside the DTO rather than in it, and the DTO's third field is null in every report sent
     * from here.
     */
    suspend fun sendReport(targetId: Long, text: String, blockUser: Boolean, type: ReportType, category: ReportCategoryType) =
        controller.report(
            ContentReportRequestDto(DtoMappingKt.toContentReportType(type), targetId, null, category.name, text),
            blockUser
        )
}
