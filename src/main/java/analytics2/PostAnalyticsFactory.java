package analytics2;

/** The root graph's PostAnalytics (its "InviteAnalytics" node). Each get() builds a new one (the graph scopes it). */
public final class PostAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private PostAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static PostAnalyticsFactory create(javax.inject.Provider provider) {
        return new PostAnalyticsFactory(provider);
    }

    public static PostAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new PostAnalytics(analyticsTracker);
    }

    @Override
    public PostAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
