/*
 * Dagger factory for NetworkMonitor: create wraps an Application provider, and each get() pulls
 * the Application from it and builds a new monitor through newInstance.
 */
package prefs;

import android.app.Application;
import app.network2.NetworkMonitor;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The root graph's network monitor (its "AppPreferences" node): built from the Application. */
public final class AppPreferencesFactory implements Factory<NetworkMonitor> {
    private final Provider applicationProvider;

    private AppPreferencesFactory(Provider applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AppPreferencesFactory create(Provider applicationProvider) {
        return new AppPreferencesFactory(applicationProvider);
    }

    public static NetworkMonitor newInstance(Application application) {
        return new NetworkMonitor(application);
    }

    @Override
    public NetworkMonitor get() {
        // The raw Provider returns Object, so the cast is needed; a value that is not an
        // Application throws ClassCastException here.
        return newInstance((Application) applicationProvider.get());
    }
}
