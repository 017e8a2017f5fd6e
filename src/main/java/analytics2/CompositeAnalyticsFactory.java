/*
 * Dagger factory that builds a new CompositeAnalytics on each get from three providers: two
 * backends and the preferences.
 */
package analytics2;

public final class CompositeAnalyticsFactory implements dagger.internal.Factory {

    private final javax.inject.Provider firebaseProvider;
    private final javax.inject.Provider amplitudeProvider;
    private final javax.inject.Provider preferencesProvider;

    /**
     * Argument order matters: the first provider fills the Firebase slot and the second fills the
     * Amplitude slot.
     */
    public CompositeAnalyticsFactory(javax.inject.Provider firebaseProvider, javax.inject.Provider amplitudeProvider, javax.inject.Provider preferencesProvider) {
        this.firebaseProvider = firebaseProvider;
        this.amplitudeProvider = amplitudeProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CompositeAnalyticsFactory create(javax.inject.Provider firebaseProvider, javax.inject.Provider amplitudeProvider, javax.inject.Provider preferencesProvider) {
        return new CompositeAnalyticsFactory(firebaseProvider, amplitudeProvider, preferencesProvider);
    }

    public static CompositeAnalytics newInstance(AnalyticsBackend firebase, AnalyticsBackend amplitude, AnalyticsPreferences analyticsPreferences) {
        return new CompositeAnalytics(firebase, amplitude, analyticsPreferences);
    }

    @Override
    public CompositeAnalytics get() {
        // Both backend casts target AnalyticsBackend, so swapped providers would not throw; they
        // would only change which backend CompositeAnalytics calls first.
        return newInstance((AnalyticsBackend) this.firebaseProvider.get(), (AnalyticsBackend) this.amplitudeProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
