package com.ellania.core.controller

import com.ellania.core.controller.dto.PersonNotificationPreferencesResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface NotificationController {

    @GET("/hm/notification/preferences")
    suspend fun preferences(): PersonNotificationPreferencesResponseDto

    @POST("/hm/notification/preferences")
    suspend fun updatePreferences(@Body body: PersonNotificationPreferencesResponseDto)
}
