/*
 * Dagger factory that builds a new ProfileAnalytics on each get from the AnalyticsTracker its
 * provider supplies.
 */
package analytics2;

public final class ThreadAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ThreadAnalyticsFactory(javax.inject.Provider dependencyProvider) {
        this.provider = dependencyProvider;
    }

    public static ThreadAnalyticsFactory create(javax.inject.Provider dependencyProvider) {
        return new ThreadAnalyticsFactory(dependencyProvider);
    }

    public static ProfileAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ProfileAnalytics(analyticsTracker);
    }

    @Override
    public ProfileAnalytics get() {
        // The cast throws ClassCastException if the provider holds anything other than an
        // AnalyticsTracker.
        return newInstance((AnalyticsTracker) this.provider.get());
    }
}
