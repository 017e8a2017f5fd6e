/*
 * Invitation calls: preview and respond take a token in the path, while acceptAll and declineAll
 * send an IdsBody in the request body.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.InvitationPreviewResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import telvirix.hello.core.model.common.IdsBody

interface InvitationController {

    /**
     * Retrofit encodes the token as a single path segment.
     */
    @GET("/hm/invitation/{token}")
    suspend fun preview(@Path("token") token: String): InvitationPreviewResponseDto

    /**
     * The answer travels as the accept query flag: true accepts and false declines.
     */
    @POST("/hm/invitation/{token}/respond")
    suspend fun respond(@Path("token") token: String, @Query("accept") accept: Boolean)

    @POST("/hm/invitation/accept")
    suspend fun acceptAll(@Body body: IdsBody)

    @POST("/hm/invitation/decline")
    suspend fun declineAll(@Body body: IdsBody)
}
