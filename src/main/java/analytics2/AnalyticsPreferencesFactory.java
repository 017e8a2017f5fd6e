package analytics2;

import android.app.Application;

/**
 * Each get() creates a new AnalyticsPreferences. Separate instances still read and write the same
 * named preferences file.
 */
public final class AnalyticsPreferencesFactory implements ed.e_2 {
    private final bm.a_2 provider;

    public AnalyticsPreferencesFactory(bm.a_2 dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static AnalyticsPreferencesFactory create(bm.a_2 dependencyProvider) {
        return new AnalyticsPreferencesFactory(dependencyProvider);
    }

    public static AnalyticsPreferences newInstance(Application application) {
        return new AnalyticsPreferences(application);
    }

    @Override
    public AnalyticsPreferences get() {
        return newInstance((Application) this.provider.get());
    }
}
