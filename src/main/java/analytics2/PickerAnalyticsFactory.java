package analytics2;

/** The root graph's PickerAnalytics (its "CallAnalytics" node). Each get() builds a new one (the graph scopes it). */
public final class PickerAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private PickerAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static PickerAnalyticsFactory create(javax.inject.Provider provider) {
        return new PickerAnalyticsFactory(provider);
    }

    public static PickerAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new PickerAnalytics(analyticsTracker);
    }

    @Override
    public PickerAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
