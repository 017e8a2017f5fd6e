/*
 * Fetches the report categories and files a report; block_user goes as a query parameter beside
 * the JSON body.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.ContentReportCategoryResponseDto
import com.ellania.core.controller.dto.ContentReportRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContentReportController {

    @GET("/hm/report/categories")
    suspend fun categories(): List<ContentReportCategoryResponseDto>

    /**
     * The report goes in the body as JSON, while blockUser is sent separately in the URL.
     */
    @POST("/hm/report")
    suspend fun report(@Body body: ContentReportRequestDto, @Query("block_user") blockUser: Boolean)
}
