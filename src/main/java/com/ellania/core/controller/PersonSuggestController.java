/*
 * Declares three person-suggestion endpoints as Retrofit suspend calls, each with its own response
 * shape.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.ContactsSuggestRequestDto;
import com.ellania.core.controller.dto.GeneralSuggestResponseDto;
import com.ellania.core.controller.dto.PersonProfileResponseDto;
import com.ellania.core.controller.dto.PersonSuggestContactResponseDto;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonSuggestController {

    /**
     * A null query is dropped from the URL, but thread_id, a primitive, is always sent.
     */
    @GET("/hm/person/suggest/general")
    Object contactsSuggest(@Query("search_input") String query, @Query("thread_id") long threadId, Continuation<? super GeneralSuggestResponseDto> continuation);

    /**
     * Sends its input as a body encoded by the converter, not as query values.
     */
    @POST("/hm/person/suggest/friends")
    Object nuxContactsSuggest(@Body ContactsSuggestRequestDto body, Continuation<? super PersonSuggestContactResponseDto> continuation);

    /**
     * limit comes before offset here. Only the query names decide what the server receives.
     */
    @GET("/hm/person/suggest/mention")
    Object mentionsSuggest(@Query("thread_id") long threadId, @Query("search_input") String searchInput, @Query("limit") int limit, @Query("offset") int offset, Continuation<? super List<PersonProfileResponseDto>> continuation);
}
