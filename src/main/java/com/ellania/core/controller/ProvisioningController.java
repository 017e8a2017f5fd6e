/*
 * Reads and writes one provisioning resource on a single path. GET decodes a
 * ProvisioningResponseDto, and POST sends a ProvisioningRequestDto and discards the reply.
 */
package com.ellania.core.controller;

import com.ellania.core.controller.dto.ProvisioningRequestDto;
import com.ellania.core.controller.dto.ProvisioningResponseDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ProvisioningController {

    @GET("/hm/provisioning")
    Object get(Continuation<? super ProvisioningResponseDto> continuation);

    @POST("/hm/provisioning")
    Object update(@Body ProvisioningRequestDto provisioningRequestDto, Continuation<? super Unit> continuation);
}
