/*
 * STAND-IN for the Adjust attribution SDK (an ad-attribution service, not rebuilt): records the push
 * token and the tracked events in memory and in the log; nothing is sent anywhere.
 */
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<String> trackedEvents = new ArrayList<>();
    public static String pushToken;

    private Adjust() {
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
        Log.d("Adjust", "push token " + token);
    }

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event.token);
        Log.d("Adjust", "event " + event.token);
    }
}
