/*
 * Dagger factory that constructs a new FirebaseAnalyticsBackend on each get from an Application
 * and AnalyticsPreferences.
 */
package analytics2;

import android.app.Application;

public final class FirebaseBackendFactory implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider preferencesProvider;

    /**
     * Provider order is the application first and the preferences second, matching the casts in
     * get.
     */
    public FirebaseBackendFactory(javax.inject.Provider applicationProvider, javax.inject.Provider preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FirebaseBackendFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider preferencesProvider) {
        return new FirebaseBackendFactory(applicationProvider, preferencesProvider);
    }

    public static FirebaseAnalyticsBackend newInstance(Application application, AnalyticsPreferences analyticsPreferences) {
        return new FirebaseAnalyticsBackend(application, analyticsPreferences);
    }

    @Override
    public FirebaseAnalyticsBackend get() {
        // Each call builds a new backend, which runs the constructor again and sends its device
        // user properties to Firebase again.
        return newInstance((Application) this.applicationProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
