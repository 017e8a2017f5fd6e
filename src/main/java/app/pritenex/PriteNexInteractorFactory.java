/*
 * Adapts three providers into the factory that AppComponent wraps in DoubleCheck, so within one
 * component the interactor it builds is shared. The static create lets callers that already hold
 * the values skip the providers.
 */
package app.pritenex;

import app.prefs.PinnedThreadsRepository;
import app.thread.sync.ThreadSyncManager;

/**
 * Builds a new PriteNexInteractor on every get(). The three providers are read at that time, not
 * at construction.
 */
public final class PriteNexInteractorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider longProvider;
    private final javax.inject.Provider pinnedThreadsRepositoryProvider;
    private final javax.inject.Provider threadSyncManagerProvider;

    public PriteNexInteractorFactory(javax.inject.Provider longProvider, javax.inject.Provider threadSyncManagerProvider, javax.inject.Provider pinnedThreadsRepositoryProvider) {
        this.longProvider = longProvider;
        this.threadSyncManagerProvider = threadSyncManagerProvider;
        this.pinnedThreadsRepositoryProvider = pinnedThreadsRepositoryProvider;
    }

    /**
     * Takes the cache time first, then the sync manager, then the pinned-threads repository. All
     * three are raw Providers, so a swap compiles but fails at get()'s casts.
     */
    public static PriteNexInteractorFactory createFactory(javax.inject.Provider longProvider, javax.inject.Provider threadSyncManagerProvider, javax.inject.Provider pinnedThreadsRepositoryProvider) {
        return new PriteNexInteractorFactory(longProvider, threadSyncManagerProvider, pinnedThreadsRepositoryProvider);
    }

    public static PriteNexInteractor create(long cacheTime, ThreadSyncManager threadSyncManager, PinnedThreadsRepository pinnedThreadsRepository) {
        return new PriteNexInteractor(cacheTime, threadSyncManager, pinnedThreadsRepository);
    }

    @Override
    public PriteNexInteractor get() {
        // Unboxes the Long from longProvider, so a null there throws NullPointerException. The two
        // object casts throw ClassCastException if a provider delivers another type.
        return create(((Long) this.longProvider.get()).longValue(), (ThreadSyncManager) this.threadSyncManagerProvider.get(), (PinnedThreadsRepository) this.pinnedThreadsRepositoryProvider.get());
    }
}
