package analytics2;

import android.app.Application;

/**
 * Each get() creates a new FirebaseAnalyticsBackend, whose constructor sets the fixed user
 * properties again.
 */
public final class FirebaseBackendFactory implements ed.e_2 {
    private final bm.a_2 applicationProvider;
    private final bm.a_2 preferencesProvider;

    public FirebaseBackendFactory(bm.a_2 applicationProvider, bm.a_2 preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static FirebaseBackendFactory create(bm.a_2 applicationProvider, bm.a_2 preferencesProvider) {
        return new FirebaseBackendFactory(applicationProvider, preferencesProvider);
    }

    public static FirebaseAnalyticsBackend newInstance(Application application, AnalyticsPreferences analyticsPreferences) {
        return new FirebaseAnalyticsBackend(application, analyticsPreferences);
    }

    @Override
    public FirebaseAnalyticsBackend get() {
        // The Application comes first and the preferences second. The casts throw if the two
        // providers are swapped.
        return newInstance((Application) this.applicationProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
