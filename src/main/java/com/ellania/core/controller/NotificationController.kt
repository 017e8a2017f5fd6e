/*
 * Notification preferences and the activity list. Preferences are read and written with the same
 * DTO, so an update posts a whole preferences object, typically the fetched one with fields
 * changed.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.NotificationResponseDto
import com.ellania.core.controller.dto.PersonNotificationPreferencesResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationController {

    @GET("/hm/notification/preferences")
    suspend fun preferences(): PersonNotificationPreferencesResponseDto

    @POST("/hm/notification/preferences")
    suspend fun updatePreferences(@Body body: PersonNotificationPreferencesResponseDto)

    /** The activity list, newest first. */
    @GET("/hm/notification")
    suspend fun notifications(@Query("offset") offset: Int, @Query("limit") limit: Int): List<NotificationResponseDto>

    /**
     * Marks one entry, named by NotificationResponseDto.id, as read.
     */
    @POST("/hm/notification/{id}/read")
    suspend fun markRead(@Path("id") id: Long)
}
