/*
 * Declares the reaction endpoints as Retrofit suspend calls in two path families. Paths under
 * content/{contentId} act on a piece of content's reactions, and paths under {reactionId} act on
 * one reaction.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.EmojiContentWrapperRequestDto;
import com.ellania.core.controller.dto.ReactionContentFeedItemResponseDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReactionController {

    /**
     * Adding returns the created reaction. updateReactionToContent sends the same body type but
     * returns nothing, so getReactionById is how to read the result back.
     */
    @POST("/hm/reaction/content/{contentId}")
    Object addReactionToContent(@Path("contentId") long contentId, @Body EmojiContentWrapperRequestDto dto, Continuation<? super ReactionContentFeedItemResponseDto> continuation);

    /**
     * offset and limit page the list and, as primitives, are always sent.
     */
    @GET("/hm/reaction/content/{contentId}")
    Object findReactionsToContent(@Path("contentId") long contentId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super List<ReactionContentFeedItemResponseDto>> continuation);

    @GET("/hm/reaction/{reactionId}")
    Object getReactionById(@Path("reactionId") long reactionId, Continuation<? super ReactionContentFeedItemResponseDto> continuation);

    @POST("/hm/reaction/{reactionId}")
    Object updateReactionToContent(@Path("reactionId") long reactionId, @Body EmojiContentWrapperRequestDto dto, Continuation<? super Unit> continuation);

    /**
     * Targets the content and takes no reaction id, unlike removeReactionById.
     */
    @DELETE("/hm/reaction/content/{contentId}")
    Object deleteMyContentReactions(@Path("contentId") long contentId, Continuation<? super Unit> continuation);

    @DELETE("/hm/reaction/{reactionId}")
    Object removeReactionById(@Path("reactionId") long reactionId, Continuation<? super Unit> continuation);
}
