/*
 * STAND-IN for the Firebase Remote Config SDK (not served here). There is no config server: the
 * "remote" values are those put into remoteValues (empty unless a test or run sets some);
 * fetchAndActivate makes them active. A key with no active value reads as the SDK's static default
 * ("" / false, source STATIC).
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    /** What the config server would answer with. */
    public static final Map<String, String> remoteValues = new ConcurrentHashMap<>();

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(remoteValues);
        active.clear();
        active.putAll(remoteValues);
        Log.d("FirebaseRemoteConfig", "activated " + active);
        return Tasks.forResult(changed);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String remote = active.get(key);
        return new FirebaseRemoteConfigValue() {
            @Override
            public String asString() {
                return remote != null ? remote : "";
            }

            @Override
            public boolean asBoolean() {
                return remote != null && (remote.equalsIgnoreCase("true") || remote.equals("1")
                        || remote.equalsIgnoreCase("yes") || remote.equalsIgnoreCase("on"));
            }

            @Override
            public int getSource() {
                return remote != null ? VALUE_SOURCE_REMOTE : VALUE_SOURCE_STATIC;
            }
        };
    }
}
