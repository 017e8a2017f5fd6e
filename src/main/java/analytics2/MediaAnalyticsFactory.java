package analytics2;

/**
 * Each get() returns a new MediaAnalytics. The provider must yield an AnalyticsTracker, or the
 * cast throws.
 */
public final class MediaAnalyticsFactory implements ed.e_2 {
    private final bm.a_2 provider;

    public MediaAnalyticsFactory(bm.a_2 dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static MediaAnalyticsFactory create(bm.a_2 dependencyProvider) {
        return new MediaAnalyticsFactory(dependencyProvider);
    }

    public static MediaAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new MediaAnalytics(analyticsTracker);
    }

    @Override
    public MediaAnalytics get() {
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
