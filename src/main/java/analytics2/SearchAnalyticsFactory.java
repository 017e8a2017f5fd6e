package analytics2;

/** The root graph's SearchAnalytics. Each get() builds a new one (the graph scopes it). */
public final class SearchAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private SearchAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static SearchAnalyticsFactory create(javax.inject.Provider provider) {
        return new SearchAnalyticsFactory(provider);
    }

    public static SearchAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new SearchAnalytics(analyticsTracker);
    }

    @Override
    public SearchAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
