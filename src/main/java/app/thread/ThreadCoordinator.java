/*
 * Dagger factory that creates a PeoplePickerRepositoryImpl for one thread from ten raw
 * javax.inject providers. The constructor and create() only store the providers, and nothing is
 * resolved until get(). get() reads every provider once, casts each value to the repository's
 * parameter type and passes them in a fixed order. Each get() call builds a new repository.
 */
package app.thread;

import analytics2.PickerAnalytics;
import app.mapping.PersonApi;
import app.mapping.ThreadApi;
import app.profile.ProfileLiveModel;
import app.thread.sync.DeepLinkStore;
import preferences.FeedPreferences;
import providers.ResourceProvider;
import thread.data.ThreadDao;

/** Builds the people picker's data of one thread (PeoplePickerRepositoryImpl). */
public final class ThreadCoordinator implements dagger.internal.Factory<PeoplePickerRepositoryImpl> {
    /**
     * These providers are raw, so the compiler checks no element types. A provider bound to the
     * wrong type is found only when get() casts its value and throws ClassCastException.
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider threadApiProvider;
    private final javax.inject.Provider personApiProvider;
    private final javax.inject.Provider deepLinkStoreProvider;
    private final javax.inject.Provider profileProvider;
    private final javax.inject.Provider feedPreferencesProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;
    private final javax.inject.Provider resourcesProvider;
    private final javax.inject.Provider threadDaoProvider;
    private final javax.inject.Provider threadRepositoryProvider;

    public ThreadCoordinator(javax.inject.Provider threadIdProvider, javax.inject.Provider threadApiProvider, javax.inject.Provider personApiProvider, javax.inject.Provider deepLinkStoreProvider, javax.inject.Provider profileProvider, javax.inject.Provider feedPreferencesProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider threadRepositoryProvider) {
        this.threadIdProvider = threadIdProvider;
        this.threadApiProvider = threadApiProvider;
        this.personApiProvider = personApiProvider;
        this.deepLinkStoreProvider = deepLinkStoreProvider;
        this.profileProvider = profileProvider;
        this.feedPreferencesProvider = feedPreferencesProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.threadDaoProvider = threadDaoProvider;
        this.threadRepositoryProvider = threadRepositoryProvider;
    }

    /**
     * Does the same as the constructor. The arguments are positional, so swapping two providers
     * here still compiles and fails later in get().
     */
    public static ThreadCoordinator create(javax.inject.Provider threadIdProvider, javax.inject.Provider threadApiProvider, javax.inject.Provider personApiProvider, javax.inject.Provider deepLinkStoreProvider, javax.inject.Provider profileProvider, javax.inject.Provider feedPreferencesProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider threadRepositoryProvider) {
        return new ThreadCoordinator(threadIdProvider, threadApiProvider, personApiProvider, deepLinkStoreProvider, profileProvider, feedPreferencesProvider, pickerAnalyticsProvider, resourcesProvider, threadDaoProvider, threadRepositoryProvider);
    }

    @Override
    public PeoplePickerRepositoryImpl get() {
        // The thread id is cast to a boxed Long. The last argument is cast to the fully qualified
        // app.thread2.ThreadRepository, not to the thread.ThreadRepository that this package's
        // Kotlin alias names. Providers are read left to right, so a provider that throws stops
        // the ones after it from being read.
        return new PeoplePickerRepositoryImpl((Long) threadIdProvider.get(), (ThreadApi) threadApiProvider.get(), (PersonApi) personApiProvider.get(), (DeepLinkStore) deepLinkStoreProvider.get(), (ProfileLiveModel) profileProvider.get(), (FeedPreferences) feedPreferencesProvider.get(), (PickerAnalytics) pickerAnalyticsProvider.get(), (ResourceProvider) resourcesProvider.get(), (ThreadDao) threadDaoProvider.get(), (app.thread2.ThreadRepository) threadRepositoryProvider.get());
    }
}
