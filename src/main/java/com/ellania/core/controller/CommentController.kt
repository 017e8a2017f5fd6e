package com.ellania.core.controller

import com.ellania.core.controller.dto.CommentContentFeedItemResponseDto
import retrofit2.http.GET
import retrofit2.http.Path

interface CommentController {

    @GET("/hm/comment/{id}")
    suspend fun getComment(@Path("id") id: Long): CommentContentFeedItemResponseDto
}
