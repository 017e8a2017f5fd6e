/*
 * Supplies ThreadRepository instances built from a ThreadApi and FeedAnalytics; each is fetched
 * from its provider on every get() and passed to newInstance.
 */
package app.resources;

import analytics2.FeedAnalytics;
import app.mapping.ThreadApi;
import app.thread2.ThreadRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** The thread repository of the root graph. Each get() builds a new one (the graph scopes it). */
public final class ThreadRepositoryFactory implements Factory<ThreadRepository> {
    private final Provider threadApiProvider;
    private final Provider feedAnalyticsProvider;

    /**
     * Provider order matters: the first must yield a ThreadApi and the second FeedAnalytics, or
     * the casts in get() fail with ClassCastException.
     */
    public ThreadRepositoryFactory(Provider threadApiProvider, Provider feedAnalyticsProvider) {
        this.threadApiProvider = threadApiProvider;
        this.feedAnalyticsProvider = feedAnalyticsProvider;
    }

    public static ThreadRepositoryFactory create(Provider threadApiProvider, Provider feedAnalyticsProvider) {
        return new ThreadRepositoryFactory(threadApiProvider, feedAnalyticsProvider);
    }

    /**
     * Builds the repository from ready dependencies, without providers.
     */
    public static ThreadRepository newInstance(ThreadApi threadApi, FeedAnalytics feedAnalytics) {
        return new ThreadRepository(threadApi, feedAnalytics);
    }

    @Override
    public ThreadRepository get() {
        return newInstance((ThreadApi) threadApiProvider.get(), (FeedAnalytics) feedAnalyticsProvider.get());
    }
}
