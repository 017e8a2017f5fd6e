package analytics2;

/** The root graph's ActivityAnalytics (its "ChatAnalytics" node, which InAppNotificationController takes). Each get() builds a new one (the graph scopes it). */
public final class ActivityAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private ActivityAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ActivityAnalyticsFactory create(javax.inject.Provider provider) {
        return new ActivityAnalyticsFactory(provider);
    }

    public static ActivityAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ActivityAnalytics(analyticsTracker);
    }

    @Override
    public ActivityAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
