package analytics2;

/** The root graph's InviteAnalytics. Each get() builds a new one (the graph scopes it). */
public final class InviteAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private InviteAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static InviteAnalyticsFactory create(javax.inject.Provider provider) {
        return new InviteAnalyticsFactory(provider);
    }

    public static InviteAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new InviteAnalytics(analyticsTracker);
    }

    @Override
    public InviteAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
