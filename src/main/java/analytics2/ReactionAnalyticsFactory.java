package analytics2;

/**
 * Each get() makes a new ReactionAnalytics. The provider must yield an AnalyticsTracker, or the
 * cast throws.
 */
public final class ReactionAnalyticsFactory implements ed.e_2 {
    private final bm.a_2 provider;

    public ReactionAnalyticsFactory(bm.a_2 dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static ReactionAnalyticsFactory create(bm.a_2 dependencyProvider) {
        return new ReactionAnalyticsFactory(dependencyProvider);
    }

    public static ReactionAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ReactionAnalytics(analyticsTracker);
    }

    @Override
    public ReactionAnalytics get() {
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
