package analytics2;

/**
 * Each get() builds a new CompositeAnalytics from fresh provider values.
 */
public final class CompositeAnalyticsFactory implements ed.e_2 {

    private final bm.a_2 firebaseProvider;
    private final bm.a_2 amplitudeProvider;
    private final bm.a_2 preferencesProvider;

    public CompositeAnalyticsFactory(bm.a_2 firebaseProvider, bm.a_2 amplitudeProvider, bm.a_2 preferencesProvider) {
        this.firebaseProvider = firebaseProvider;
        this.amplitudeProvider = amplitudeProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CompositeAnalyticsFactory create(bm.a_2 firebaseProvider, bm.a_2 amplitudeProvider, bm.a_2 preferencesProvider) {
        return new CompositeAnalyticsFactory(firebaseProvider, amplitudeProvider, preferencesProvider);
    }

    public static CompositeAnalytics newInstance(AnalyticsBackend firebase, AnalyticsBackend amplitude, AnalyticsPreferences analyticsPreferences) {
        return new CompositeAnalytics(firebase, amplitude, analyticsPreferences);
    }

    @Override
    public CompositeAnalytics get() {
        // Argument order is firebase, amplitude, preferences. Swapping the two backend providers
        // swaps which backend receives each call first.
        return newInstance((AnalyticsBackend) this.firebaseProvider.get(), (AnalyticsBackend) this.amplitudeProvider.get(), (AnalyticsPreferences) this.preferencesProvider.get());
    }
}
