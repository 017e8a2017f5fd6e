/*
 * STAND-IN for the Amplitude analytics SDK (an outside analytics service, not rebuilt): hands out
 * the one client, which records what it is given instead of sending it anywhere.
 */
package com.amplitude.api;

public final class Amplitude {
    private static AmplitudeClient instance;

    private Amplitude() {
    }

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) instance = new AmplitudeClient();
        return instance;
    }
}
