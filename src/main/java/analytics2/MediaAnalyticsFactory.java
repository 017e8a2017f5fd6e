/*
 * Dagger factory that returns a new MediaAnalytics on each get, wired to the AnalyticsTracker from
 * its provider.
 */
package analytics2;

public final class MediaAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public MediaAnalyticsFactory(javax.inject.Provider dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static MediaAnalyticsFactory create(javax.inject.Provider dependencyProvider) {
        return new MediaAnalyticsFactory(dependencyProvider);
    }

    public static MediaAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new MediaAnalytics(analyticsTracker);
    }

    @Override
    public MediaAnalytics get() {
        // The cast throws ClassCastException if the provider holds anything other than an
        // AnalyticsTracker.
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
