package com.ellania.core.controller

import com.ellania.core.controller.dto.FriendDto
import com.ellania.core.controller.dto.ManageFriendshipRequestDto
import com.ellania.core.controller.dto.ManageFriendshipResponseDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FriendshipController {

    @POST("/hm/friendship/request/{personId}")
    suspend fun request(@Path("personId") personId: Long)

    /** Moves the relation one step: sends a request, takes a sent one back, or accepts a received one. */
    @POST("/hm/friendship/{personId}/toggle")
    suspend fun toggle(@Path("personId") personId: Long)

    @DELETE("/hm/friendship/request/{personId}")
    suspend fun decline(@Path("personId") personId: Long)

    @DELETE("/hm/friendship/invitation/{id}")
    suspend fun withdraw(@Path("id") id: Long, @Query("thread_id") threadId: Long)

    /** The person's friends who are also the caller's friends. */
    @GET("/hm/friendship/{personId}/mutual")
    suspend fun mutual(@Path("personId") personId: Long, @Query("offset") offset: Int, @Query("limit") limit: Int): List<FriendDto>

    /** The person's other friends. */
    @GET("/hm/friendship/{personId}/friends")
    suspend fun friends(@Path("personId") personId: Long, @Query("offset") offset: Int, @Query("limit") limit: Int): List<FriendDto>

    @POST("/hm/friendship/manage")
    suspend fun manage(@Body body: ManageFriendshipRequestDto): ManageFriendshipResponseDto
}
