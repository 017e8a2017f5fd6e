/*
 * Sends files as multipart requests. A whole file goes through upload. A chunked file starts with
 * startChunked, which takes no id, and each further chunk goes through appendChunk, which names
 * the upload by id in its path.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.UploadResponseDto
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** File uploads (multipart part "file"); large files go in numbered chunks under one id. */
interface UploadController {

    @Multipart
    @POST("/hm/upload")
    suspend fun upload(@Part file: MultipartBody.Part): UploadResponseDto

    @Multipart
    @POST("/hm/upload/chunk")
    suspend fun startChunked(
        @Query("size") size: Int,
        @Query("part") part: Int,
        @Query("parts") parts: Int,
        @Part file: MultipartBody.Part
    ): UploadResponseDto

    /**
     * This call takes the same size, part and parts queries as startChunked, plus the upload id.
     */
    @Multipart
    @POST("/hm/upload/chunk/{id}")
    suspend fun appendChunk(
        @Path("id") id: String,
        @Query("size") size: Int,
        @Query("part") part: Int,
        @Query("parts") parts: Int,
        @Part file: MultipartBody.Part
    ): UploadResponseDto
}
