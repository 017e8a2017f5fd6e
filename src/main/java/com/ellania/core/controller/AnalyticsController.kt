/*
 * Fetches the analytics flag from the server with one suspending GET.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.AnalyticsFlagResponseDto
import retrofit2.http.GET

interface AnalyticsController {

    @GET("/hm/analytics/flag")
    suspend fun getFlag(): AnalyticsFlagResponseDto
}
