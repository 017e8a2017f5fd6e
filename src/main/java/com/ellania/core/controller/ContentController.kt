/*
 * Single content items, GIF search and trending GIFs, and link previews; each suspend method sends
 * one GET and returns the decoded DTO.
 */
package com.ellania.core.controller

import com.ellania.core.controller.dto.FeedItemResponseDto
import com.ellania.core.controller.dto.GifResponseDto
import com.ellania.core.controller.dto.UrlPreviewResponseDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentController {

    /**
     * Content is looked up by numeric id here, while ContainerController.item takes an id or guid
     * string.
     */
    @GET("/hm/content/{id}")
    suspend fun getContent(@Path("id") id: Long): FeedItemResponseDto

    /**
     * When query is null, Retrofit leaves search_input out of the URL.
     */
    @GET("/hm/content/gif")
    suspend fun gifs(@Query("limit") limit: Int, @Query("page") page: Int, @Query("search_input") query: String?): List<GifResponseDto>

    @GET("/hm/content/gif/trending")
    suspend fun trendingGifs(): List<GifResponseDto>

    @GET("/hm/content/url-preview")
    suspend fun urlPreview(@Query("url") url: String): UrlPreviewResponseDto
}
