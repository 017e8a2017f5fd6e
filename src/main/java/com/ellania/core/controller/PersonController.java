/*
 * Declares the person endpoints as a Retrofit service, so Retrofit generates the implementation
 * that sends each annotated request and decodes the reply. Each method ends in a kotlin
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java, so
 * callers use these from coroutines. Several features use one path with two verbs, where POST
 * turns a state on and DELETE turns it off. Each path starts with a slash, so Retrofit resolves it
 * against the base URL's host and replaces any path the base URL has.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.FeedItemResponseDto;
import com.ellania.core.controller.dto.PersonNicknameSuggestResponseDto;
import com.ellania.core.controller.dto.PersonNicknameVerifyRequestDto;
import com.ellania.core.controller.dto.PersonPrivacySettingsDto;
import com.ellania.core.controller.dto.PersonProfileDetailsResponseDto;
import com.ellania.core.controller.dto.PersonProfileResponseDto;
import com.ellania.core.controller.dto.PersonProfileUpdateRequestDto;
import com.ellania.core.controller.dto.ThreadMemberResponseDto;
import com.ellania.core.controller.dto.UploadPersonContactsRequestDto;
import com.ellania.core.controller.dto.type.FeedDirection;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PersonController {

    /**
     * A Unit result means only success matters. Any response body is discarded, and a non-2xx
     * status makes the suspended call throw Retrofit's HttpException.
     */
    @POST("/hm/person/nickname/verify")
    Object verifyNickname(@Body PersonNicknameVerifyRequestDto request, Continuation<? super Unit> continuation);

    @GET("/hm/person/nickname/suggest")
    Object suggestNicknames(Continuation<? super PersonNicknameSuggestResponseDto> continuation);

    @POST("/hm/person/contacts")
    Object personContactsUpdate(@Body UploadPersonContactsRequestDto body, Continuation<? super Unit> continuation);

    /**
     * Retrofit turns the direction enum into its query value through the string converter, which
     * is toString() by default. The guid is URL-encoded before it goes into the path.
     */
    @GET("/hm/person/{id}/feed/sibling/{guid}")
    Object getPersonalFeedSliceBySibling(@Path("id") long personId, @Path("guid") String siblingGroupID, @Query("direction") FeedDirection direction, Continuation<? super List<? extends FeedItemResponseDto>> continuation);

    /**
     * Takes only the person id, with no sibling anchor or direction.
     */
    @GET("/hm/person/{id}/feed/initial")
    Object getInitialPersonalFeedSlice(@Path("id") long personId, Continuation<? super List<? extends FeedItemResponseDto>> continuation);

    /**
     * Visible and invisible share this path, and only the verb picks the state. Neither call sends
     * an id or a body.
     */
    @POST("/hm/person/visible")
    Object setVisible(Continuation<? super Unit> continuation);

    @DELETE("/hm/person/visible")
    Object setInvisible(Continuation<? super Unit> continuation);

    @GET("/hm/person/blocked")
    Object getBlockedUsers(Continuation<? super List<PersonProfileResponseDto>> continuation);

    /**
     * Block, hide-posts and mute each follow the same POST-on, DELETE-off pattern for one target
     * id.
     */
    @POST("/hm/person/block/{personId}")
    Object blockPerson(@Path("personId") long personId, Continuation<? super Unit> continuation);

    @DELETE("/hm/person/block/{personId}")
    Object unblockPerson(@Path("personId") long personId, Continuation<? super Unit> continuation);

    @POST("/hm/person/hide-posts/{personId}")
    Object hidePosts(@Path("personId") long personId, Continuation<? super Unit> continuation);

    @DELETE("/hm/person/hide-posts/{personId}")
    Object showPosts(@Path("personId") long personId, Continuation<? super Unit> continuation);

    @POST("/hm/person/mute/{personId}")
    Object muteProfile(@Path("personId") long personId, Continuation<? super Unit> continuation);

    @DELETE("/hm/person/mute/{personId}")
    Object unmuteProfile(@Path("personId") long personId, Continuation<? super Unit> continuation);

    /**
     * offset and limit are primitives, so they are always sent. A null search_input is left out of
     * the URL by Retrofit.
     */
    @GET("/hm/person/suggest/thread-member")
    Object suggestThreadMembers(@Query("thread_id") long threadId, @Query("offset") int offset, @Query("limit") int limit, @Query("search_input") String search_input, Continuation<? super List<ThreadMemberResponseDto>> continuation);

    @GET("/hm/person/{id}/profile")
    Object getPersonProfileDetails(@Path("id") long personId, Continuation<? super PersonProfileDetailsResponseDto> continuation);

    /** Deletes the signed-in user's own account (the confirmation sheet's delete). */
    @DELETE("/hm/person/{id}/profile")
    Object deletePersonProfile(@Path("id") long personId, Continuation<? super Unit> continuation);

    @POST("/hm/person/profile")
    Object personProfileUpdate(@Body PersonProfileUpdateRequestDto request, Continuation<? super Unit> continuation);

    /**
     * updatePrivacySettings posts the same DTO type back, so a fetched object can be edited and
     * sent whole.
     */
    @GET("/hm/person/privacy-settings")
    Object getPrivacySettings(Continuation<? super PersonPrivacySettingsDto> continuation);

    @POST("/hm/person/privacy-settings")
    Object updatePrivacySettings(@Body PersonPrivacySettingsDto request, Continuation<? super Unit> continuation);

    /**
     * Asks for the sign-in link of the given token to be sent again.
     */
    @POST("/hm/person/magic-link")
    Object requestMagicLink(@Body com.ellania.core.controller.dto.MagicLinkRequestDto request, Continuation<? super Unit> continuation);
}
