package com.ellania.core.controller

import com.ellania.core.controller.dto.CommentContentFeedItemResponseDto
import com.ellania.core.controller.dto.CommentRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CommentController {

    @GET("/hm/comment/{id}")
    suspend fun getComment(@Path("id") id: Long): CommentContentFeedItemResponseDto

    /** A new comment under the content parent_id (a post's content, or the comment replied to). */
    @POST("/hm/comment")
    suspend fun create(@Body body: CommentRequestDto): CommentContentFeedItemResponseDto
}
