/*
 * Builds PriteNexSource objects from five Dagger providers. get() pulls one value from each
 * provider per call, while createFeedData takes ready arguments directly.
 */
package app.feed2;

import app.mapping.InviteProvider;
import app.thread2.MainFeedRepository;
import app.thread2.ThreadRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.UserPreferences;
import thread.data.ThreadDao;

/**
 * Dagger Factory for PriteNexSource. Every get() builds a new instance from the current values
 * of its five providers.
 */
public final class FeedDataFactory implements Factory {
    /**
     * Each provider yields one constructor argument: threadProvider gives the MainFeedRepository,
     * userProvider the UserPreferences, feedProvider the ThreadRepository, settingsProvider the
     * InviteProvider and clientProvider the ThreadDao.
     */
    private final Provider clientProvider;
    private final Provider feedProvider;
    private final Provider settingsProvider;
    private final Provider threadProvider;
    private final Provider userProvider;


    /**
     * Parameter order matches the argument order of createFeedData and of the PriteNexSource
     * constructor.
     */
    public FeedDataFactory(Provider threadProvider, Provider userProvider, Provider feedProvider, Provider settingsProvider, Provider clientProvider) {
        this.threadProvider = threadProvider;
        this.userProvider = userProvider;
        this.feedProvider = feedProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    public static FeedDataFactory create(Provider threadProvider, Provider userProvider, Provider feedProvider, Provider settingsProvider, Provider clientProvider) {
        return new FeedDataFactory(threadProvider, userProvider, feedProvider, settingsProvider, clientProvider);
    }

    public static PriteNexSource createFeedData(MainFeedRepository threadConversation, UserPreferences self, ThreadRepository feedRepository, InviteProvider settings, ThreadDao threadDao) {
        return new PriteNexSource(threadConversation, self, feedRepository, settings, threadDao);
    }

    @Override
    public PriteNexSource get() {
        // The casts are unchecked, so a provider that yields another type throws
        // ClassCastException here before any PriteNexSource is built.
        return createFeedData((MainFeedRepository) this.threadProvider.get(), (UserPreferences) this.userProvider.get(), (ThreadRepository) this.feedProvider.get(), (InviteProvider) this.settingsProvider.get(), (ThreadDao) this.clientProvider.get());
    }
}
