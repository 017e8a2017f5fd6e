/*
 * Dagger factory for ProfileLiveModel: get pulls an AnalyticsTracker from the injected provider
 * and builds a new model on every call, so sharing a single instance depends on how this factory
 * is used.
 */
package app.profile;

import dagger.internal.Factory;

import analytics2.AnalyticsTracker;

public final class ProfileLiveModelProvider implements Factory {
    private final javax.inject.Provider provider;

    public ProfileLiveModelProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ProfileLiveModelProvider create(javax.inject.Provider provider) {
        return new ProfileLiveModelProvider(provider);
    }

    public static ProfileLiveModel createProfile(AnalyticsTracker analyticsTracker) {
        return new ProfileLiveModel(analyticsTracker);
    }

    @Override
    public ProfileLiveModel get() {
        // The provider's untyped result is cast to AnalyticsTracker, and any other type throws
        // ClassCastException.
        return createProfile((AnalyticsTracker) this.provider.get());
    }
}
