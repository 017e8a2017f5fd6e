/*
 * STAND-IN for the Adjust attribution SDK (an ad-attribution service, not rebuilt): an event by its token.
 */
package com.adjust.sdk;

public final class AdjustEvent {
    final String token;

    public AdjustEvent(String token) {
        this.token = token;
    }
}
