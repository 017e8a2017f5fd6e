package com.ellania.core.controller

import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.ReportRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Feed containers (a thread's feed, a post's comments) addressed by the guid of the item they
 * hang on. Items are polymorphic feed items.
 */
interface ContainerController {

    @GET("/hm/container/{guid}/items")
    suspend fun items(@Path("guid") guid: String, @Query("type") type: String): List<FeedItemResponseDto>

    @GET("/hm/container/{guid}/sibling")
    suspend fun sibling(@Path("guid") guid: String, @Query("direction") direction: String): List<FeedItemResponseDto>

    /** The item with this id or guid, or, when it is of another type, the item of that type it belongs to. */
    @GET("/hm/container/item/{id}")
    suspend fun item(@Path("id") id: String, @Query("type") type: String): FeedItemResponseDto

    @GET("/hm/container/reaction/{id}")
    suspend fun reaction(@Path("id") id: String): FeedItemResponseDto

    @POST("/hm/container/{guid}/opened")
    suspend fun markOpened(@Path("guid") guid: String)

    @POST("/hm/container/{guid}/pin")
    suspend fun pin(@Path("guid") guid: String)

    @POST("/hm/container/{guid}/refresh")
    suspend fun refresh(@Path("guid") guid: String)

    @POST("/hm/container/report")
    suspend fun report(@Body body: ReportRequestDto)
}
