/*
 * Dagger factory for the Amplitude backend: create stores the application and preferences
 * providers, and get builds a new AmplitudeAnalyticsBackend on each call with no constructor
 * arguments.
 */
package analytics2;

/** The root graph's second analytics backend, Amplitude (AppComponents passes the Application and the analytics preferences). */
public final class AnalyticsBackendFactory implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider preferencesProvider;

    /**
     * The constructor is private, so instances come only through create.
     */
    private AnalyticsBackendFactory(javax.inject.Provider applicationProvider, javax.inject.Provider preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static AnalyticsBackendFactory create(javax.inject.Provider applicationProvider, javax.inject.Provider preferencesProvider) {
        return new AnalyticsBackendFactory(applicationProvider, preferencesProvider);
    }

    @Override
    public AmplitudeAnalyticsBackend get() {
        return new AmplitudeAnalyticsBackend();
    }
}
