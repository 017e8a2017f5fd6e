/*
 * STAND-IN for the Amplitude analytics SDK client: keeps the user id, user properties and logged
 * events in memory and writes each to the log; nothing is sent anywhere.
 */
package com.amplitude.api;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class AmplitudeClient {
    public final List<String> events = new ArrayList<>();
    public final List<JSONObject> userProperties = new ArrayList<>();
    public String userId;

    AmplitudeClient() {
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        Log.d("Amplitude", "user " + userId);
        return this;
    }

    public void setUserProperties(JSONObject properties) {
        userProperties.add(properties);
        Log.d("Amplitude", "properties " + properties);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        events.add(eventType);
        Log.d("Amplitude", "event " + eventType + " " + eventProperties);
    }
}
