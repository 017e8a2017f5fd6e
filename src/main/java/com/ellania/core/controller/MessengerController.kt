/*
 * Conversations and their messages. The list pages with offset and limit, and message history
 * pages with limit and before_id. create and setMuted answer with the conversation view, and send
 * answers with the stored message.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.ConversationCreateRequestDto
import com.ellania.core.controller.dto.ConversationMessageResponseDto
import com.ellania.core.controller.dto.MessageSendRequestDto
import com.ellania.core.controller.dto.PersonConversationViewResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MessengerController {

    @GET("/hm/messenger/conversation")
    suspend fun conversations(@Query("offset") offset: Int, @Query("limit") limit: Int): List<PersonConversationViewResponseDto>

    @GET("/hm/messenger/conversation/{id}")
    suspend fun conversation(@Path("id") id: Long): PersonConversationViewResponseDto

    @POST("/hm/messenger/conversation")
    suspend fun create(@Body body: ConversationCreateRequestDto): PersonConversationViewResponseDto

    /**
     * muted goes as a query flag, and the reply is the conversation view with its new isMuted.
     */
    @POST("/hm/messenger/conversation/{id}/mute")
    suspend fun setMuted(@Path("id") id: Long, @Query("muted") muted: Boolean): PersonConversationViewResponseDto

    @POST("/hm/messenger/conversation/{id}/read")
    suspend fun markAsRead(@Path("id") id: Long)

    /**
     * beforeId is a String, like ConversationMessageResponseDto.messageId. When it is null,
     * Retrofit drops before_id from the URL.
     */
    @GET("/hm/messenger/conversation/{id}/message")
    suspend fun messages(@Path("id") id: Long, @Query("limit") limit: Int, @Query("before_id") beforeId: String?): List<ConversationMessageResponseDto>

    @POST("/hm/messenger/conversation/{id}/message")
    suspend fun send(@Path("id") id: Long, @Body body: MessageSendRequestDto): ConversationMessageResponseDto

    /**
     * It is declared as returning Unit, so any response body is discarded. A non-2xx status
     * surfaces as an HttpException.
     */
    @GET("/hm/messenger/conversation/{id}/status")
    suspend fun status(@Path("id") id: Long)
}
