/*
 * Gives Dagger a factory of ReactionManager from six raw providers: the content, reaction and
 * container APIs, the reaction analytics, the event bus and the reactions cache. create() and the
 * constructor only store them; each get() resolves all six and builds a new manager.
 */
package app.reactionsdata;

import analytics2.ReactionAnalytics;
import app.mapping.ContainerApi;
import app.mapping.ContentApi;
import app.mapping.ReactionApi;
import cache.ReactionsCache;
import events.EventBus;
import reactions.ReactionManager;

import javax.inject.Provider;

/** Dagger factory of the reaction service (ReactionManager). */
public final class ReactionsRepositoryFactory implements dagger.internal.Factory<ReactionManager> {
    /**
     * Only the order of these fields ties each provider to its constructor parameter; the types
     * are not checked until get().
     */
    private final Provider contentApiProvider;
    private final Provider reactionApiProvider;
    private final Provider containerApiProvider;
    private final Provider analyticsProvider;
    private final Provider eventBusProvider;
    private final Provider cacheProvider;

    public ReactionsRepositoryFactory(Provider contentApiProvider, Provider reactionApiProvider, Provider containerApiProvider,
                                      Provider analyticsProvider, Provider eventBusProvider, Provider cacheProvider) {
        this.contentApiProvider = contentApiProvider;
        this.reactionApiProvider = reactionApiProvider;
        this.containerApiProvider = containerApiProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ReactionsRepositoryFactory create(Provider contentApiProvider, Provider reactionApiProvider, Provider containerApiProvider,
                                                    Provider analyticsProvider, Provider eventBusProvider, Provider cacheProvider) {
        return new ReactionsRepositoryFactory(contentApiProvider, reactionApiProvider, containerApiProvider, analyticsProvider, eventBusProvider, cacheProvider);
    }

    @Override
    public ReactionManager get() {
        // The casts follow the constructor's order, and a mismatch fails here with a
        // ClassCastException. Whether two managers share one cache depends on the cache provider;
        // ReactionStateFactory's get() makes a new ReactionsCache on every call.
        return new ReactionManager((ContentApi) contentApiProvider.get(), (ReactionApi) reactionApiProvider.get(),
                (ContainerApi) containerApiProvider.get(), (ReactionAnalytics) analyticsProvider.get(),
                (EventBus) eventBusProvider.get(), (ReactionsCache) cacheProvider.get());
    }
}
