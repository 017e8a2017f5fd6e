/*
 * STAND-IN for the Firebase Remote Config SDK (not served here): one config value and where it came from.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    /** {@link FirebaseRemoteConfig#VALUE_SOURCE_STATIC}, DEFAULT or REMOTE. */
    int getSource();
}
