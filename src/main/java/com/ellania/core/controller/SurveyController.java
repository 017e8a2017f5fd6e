/*
 * Sends a bodiless DELETE with no arguments and yields Unit on success.
 */
package com.ellania.core.controller;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.DELETE;

public interface SurveyController {

    @DELETE("/hm/survey")
    Object dismissSurveyPrompt(Continuation<? super Unit> continuation);
}
