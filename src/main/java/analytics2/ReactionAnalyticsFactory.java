/*
 * Dagger factory that returns a new ReactionAnalytics on each get, wired to the AnalyticsTracker
 * from its provider.
 */
package analytics2;

public final class ReactionAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ReactionAnalyticsFactory(javax.inject.Provider dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static ReactionAnalyticsFactory create(javax.inject.Provider dependencyProvider) {
        return new ReactionAnalyticsFactory(dependencyProvider);
    }

    public static ReactionAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ReactionAnalytics(analyticsTracker);
    }

    @Override
    public ReactionAnalytics get() {
        // The cast throws ClassCastException if the provider holds anything other than an
        // AnalyticsTracker.
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
