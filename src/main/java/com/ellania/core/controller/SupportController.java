/*
 * Posts one SupportTicketRequestDto as the body and yields Unit. A failing status is raised from
 * the suspended call.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.SupportTicketRequestDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SupportController {

    @POST("/hm/support")
    Object createSupportTicket(@Body SupportTicketRequestDto supportTicketRequestDto, Continuation<? super Unit> continuation);
}
