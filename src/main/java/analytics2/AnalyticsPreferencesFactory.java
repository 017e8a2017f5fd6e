/*
 * Dagger factory that builds a new AnalyticsPreferences on each get, taking the Application from
 * the injected provider.
 */
package analytics2;

import android.app.Application;

public final class AnalyticsPreferencesFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public AnalyticsPreferencesFactory(javax.inject.Provider dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static AnalyticsPreferencesFactory create(javax.inject.Provider dependencyProvider) {
        return new AnalyticsPreferencesFactory(dependencyProvider);
    }

    public static AnalyticsPreferences newInstance(Application application) {
        return new AnalyticsPreferences(application);
    }

    @Override
    public AnalyticsPreferences get() {
        // The cast throws ClassCastException if the provider yields something other than an
        // Application.
        return newInstance((Application) this.provider.get());
    }
}
