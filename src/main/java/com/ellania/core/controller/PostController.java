/*
 * Declares the post endpoints as Retrofit suspend calls. Calls on comments nest the comment id
 * under the post id in the path.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.PostContentFeedItemResponseDto;
import com.ellania.core.controller.dto.PostRequestDto;
import com.ellania.core.controller.dto.PostStatusResponseDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostController {

    /**
     * Create and getPostById decode into the same type, so a new post arrives in the same form a
     * later fetch gives.
     */
    @POST("/hm/post")
    Object createPost(@Body PostRequestDto postRequestDto, Continuation<? super PostContentFeedItemResponseDto> continuation);

    @GET("/hm/post/{id}")
    Object getPostById(@Path("id") long postId, Continuation<? super PostContentFeedItemResponseDto> continuation);

    @POST("/hm/post/{id}/read")
    Object markPostAsRead(@Path("id") long postId, Continuation<? super Unit> continuation);

    @GET("/hm/post/{id}/status")
    Object getPostStatus(@Path("id") long postId, Continuation<? super PostStatusResponseDto> continuation);

    @DELETE("/hm/post/{id}")
    Object deletePostById(@Path("id") long id, Continuation<? super Unit> continuation);

    /**
     * This {id} segment is filled from a String and URL-encoded. Pin and unpin fill the same
     * segment from a long.
     */
    @DELETE("/hm/post/{postId}/comment/{id}")
    Object deleteComment(@Path("postId") long postId, @Path("id") String commentGuid, Continuation<? super Unit> continuation);

    /**
     * Pin and unpin share this path, with POST setting the pin and DELETE clearing it.
     */
    @POST("/hm/post/{postId}/comment/{id}/pin")
    Object pinComment(@Path("postId") long postId, @Path("id") long commentId, Continuation<? super Unit> continuation);

    @DELETE("/hm/post/{postId}/comment/{id}/pin")
    Object unpinComment(@Path("postId") long postId, @Path("id") long commentId, Continuation<? super Unit> continuation);
}
