package app.pritenex;

import app.prefs.PinnedThreadsRepository;
import app.thread.sync.ThreadSyncManager;

/**
 * Builds a new PriteNexInteractor on every get(). The three providers are read at that time, not
 * at construction.
 */
public final class PriteNexInteractorFactory implements ed.e_2 {
    private final bm.a_2 longProvider;
    private final bm.a_2 pinnedThreadsRepositoryProvider;
    private final bm.a_2 threadSyncManagerProvider;

    public PriteNexInteractorFactory(bm.a_2 longProvider, bm.a_2 threadSyncManagerProvider, bm.a_2 pinnedThreadsRepositoryProvider) {
        this.longProvider = longProvider;
        this.threadSyncManagerProvider = threadSyncManagerProvider;
        this.pinnedThreadsRepositoryProvider = pinnedThreadsRepositoryProvider;
    }

    public static PriteNexInteractorFactory createFactory(bm.a_2 longProvider, bm.a_2 threadSyncManagerProvider, bm.a_2 pinnedThreadsRepositoryProvider) {
        return new PriteNexInteractorFactory(longProvider, threadSyncManagerProvider, pinnedThreadsRepositoryProvider);
    }

    /**
     * Lets callers build an interactor from plain values without any providers.
     */
    public static PriteNexInteractor create(long cacheTime, ThreadSyncManager threadSyncManager, PinnedThreadsRepository pinnedThreadsRepository) {
        return new PriteNexInteractor(cacheTime, threadSyncManager, pinnedThreadsRepository);
    }

    @Override
    public PriteNexInteractor get() {
        // longProvider must yield a non-null Long, or unboxing throws NullPointerException.
        return create(((Long) this.longProvider.get()).longValue(), (ThreadSyncManager) this.threadSyncManagerProvider.get(), (PinnedThreadsRepository) this.pinnedThreadsRepositoryProvider.get());
    }
}
