/*
 * Declares the thread endpoints as Retrofit suspend calls, grouped by path: the thread by id with
 * its invitations, members, read mark and preferences, the thread lists, and pinning. Several
 * paths take two verbs, so the verb alone picks the action, such as GET versus POST on invitations
 * or on preferences. Path and query values come from the arguments, where primitives are always
 * sent and a null String query is dropped by Retrofit.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.InvitationAddRequestDto;
import com.ellania.core.controller.dto.InvitationResponseDto;
import com.ellania.core.controller.dto.InvitationTokenLinkResponse;
import com.ellania.core.controller.dto.PeopleFeedItemDto;
import com.ellania.core.controller.dto.ThreadCreateRequestDto;
import com.ellania.core.controller.dto.ThreadMemberResponseDto;
import com.ellania.core.controller.dto.ThreadMessageDto;
import com.ellania.core.controller.dto.ThreadPreferencesRequestResponseDto;
import com.ellania.core.controller.dto.ThreadRelationsResponseDto;
import com.ellania.core.controller.dto.ThreadResponseDto;
import com.ellania.core.controller.dto.ThreadUpdateRequestDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ThreadController {

    /**
     * Create and update both decode a ThreadResponseDto, so no extra getThread is needed to see
     * the server's copy.
     */
    @POST("/hm/thread")
    Object createThread(@Body ThreadCreateRequestDto request, Continuation<? super ThreadResponseDto> continuation);

    @POST("/hm/thread/{threadId}")
    Object updateThread(@Path("threadId") long threadId, @Body ThreadUpdateRequestDto dto, Continuation<? super ThreadResponseDto> continuation);

    /**
     * On the same invitations path, POST adds invitations from the body and returns nothing, while
     * GET lists them.
     */
    @POST("/hm/thread/{threadId}/invitations")
    Object postThreadInvitations(@Path("threadId") long threadId, @Body InvitationAddRequestDto request, Continuation<? super Unit> continuation);

    @GET("/hm/thread/{threadId}/invitations")
    Object getThreadInvitations(@Path("threadId") long threadId, Continuation<? super List<InvitationResponseDto>> continuation);

    /**
     * Takes no body. The thread id alone produces the InvitationTokenLinkResponse.
     */
    @POST("/hm/thread/{threadId}/invitations/link")
    Object postThreadInvitationsLink(@Path("threadId") long threadId, Continuation<? super InvitationTokenLinkResponse> continuation);

    /**
     * Delete acts on the thread path itself, while leaveThread sends DELETE to the members
     * sub-path. Both take only the thread id.
     */
    @DELETE("/hm/thread/{threadId}")
    Object deleteThread(@Path("threadId") long threadId, Continuation<? super Unit> continuation);

    @DELETE("/hm/thread/{threadId}/members")
    Object leaveThread(@Path("threadId") long threadId, Continuation<? super Unit> continuation);

    @GET("/hm/thread/{threadId}")
    Object getThread(@Path("threadId") long threadId, Continuation<? super ThreadResponseDto> continuation);

    /**
     * The boolean is always sent, as true or false.
     */
    @GET("/hm/thread")
    Object allThreads(@Query("is_only_postable") boolean isOnlyPostable, Continuation<? super List<ThreadResponseDto>> continuation);

    @GET("/hm/thread/latest")
    Object latestThreads(@Query("limit") int limit, Continuation<? super List<ThreadResponseDto>> continuation);

    @GET("/hm/thread/common/{personId}")
    Object userThreads(@Path("personId") long personId, Continuation<? super List<ThreadResponseDto>> continuation);

    /**
     * Pinning returns the thread, but unpinning returns nothing. pinnedThreads reads the pinned
     * list back from the collection path.
     */
    @POST("/hm/thread/pinned/{threadId}")
    Object pinThread(@Path("threadId") long threadId, Continuation<? super ThreadResponseDto> continuation);

    @DELETE("/hm/thread/pinned/{threadId}")
    Object unpinThread(@Path("threadId") long threadId, Continuation<? super Unit> continuation);

    @GET("/hm/thread/pinned")
    Object pinnedThreads(Continuation<? super List<ThreadResponseDto>> continuation);

    /**
     * token and searchInput are Strings, so either can be null and then left out of the query.
     */
    @GET("/hm/thread/{id}/relations")
    Object threadRelations(@Path("id") long threadId, @Query("token") String token, @Query("search_input") String searchInput, Continuation<? super ThreadRelationsResponseDto> continuation);

    @GET("/hm/thread/{threadId}/members")
    Object threadMembers(@Path("threadId") long threadId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super List<ThreadMemberResponseDto>> continuation);

    /**
     * Although it reads messages, this is sent as POST with no body. Only text_only goes in the
     * query.
     */
    @POST("/hm/thread/{threadId}/invitations/messages")
    Object getThreadInvitationMessages(@Path("threadId") long threadId, @Query("text_only") boolean textOnly, Continuation<? super List<ThreadMessageDto>> continuation);

    @POST("/hm/thread/{threadId}/read")
    Object markThreadAsRead(@Path("threadId") long threadId, Continuation<? super Unit> continuation);

    @GET("/hm/thread/{threadId}/preferences")
    Object threadPreferences(@Path("threadId") long threadId, Continuation<? super ThreadPreferencesRequestResponseDto> continuation);

    /**
     * One DTO type serves as read result, update body and update reply, so a fetched object can be
     * edited and posted back.
     */
    @POST("/hm/thread/{threadId}/preferences")
    Object updateThreadPreferences(@Path("threadId") long threadId, @Body ThreadPreferencesRequestResponseDto request, Continuation<? super ThreadPreferencesRequestResponseDto> continuation);

    /**
     * slice, a primitive int, is always sent, while a null searchInput is dropped.
     */
    @GET("/hm/thread/{threadId}/people/feed")
    Object findPeopleFeedSlice(@Path("threadId") long threadId, @Query("search_input") String searchInput, @Query("slice") int slice, Continuation<? super List<PeopleFeedItemDto>> continuation);
}
