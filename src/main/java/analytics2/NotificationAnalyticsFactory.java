/*
 * Dagger factory for NotificationAnalytics: create wraps the tracker provider, get builds a new
 * NotificationAnalytics around the provider's current tracker, and newInstance builds one directly
 * from a given tracker.
 */
package analytics2;

/** The root graph's NotificationAnalytics. Each get() builds a new one (the graph scopes it). */
public final class NotificationAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private NotificationAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static NotificationAnalyticsFactory create(javax.inject.Provider provider) {
        return new NotificationAnalyticsFactory(provider);
    }

    public static NotificationAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new NotificationAnalytics(analyticsTracker);
    }

    @Override
    public NotificationAnalytics get() {
        // The provider is a raw type, so its value is cast to AnalyticsTracker.
        return newInstance((AnalyticsTracker) provider.get());
    }
}
