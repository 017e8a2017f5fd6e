/*
 * Dagger factory that creates a ContactSuggestRepository for one thread from seven raw providers.
 * The constructor and create() only store them. get() reads each provider once, casts the values
 * in constructor order and returns a new repository on every call.
 */
package app.thread;

import analytics2.PickerAnalytics;
import app.mapping.PersonApi;
import app.mapping.PersonSuggestApi;
import app.provider2.ItemSource;
import app.search.SearchViewModel;
import permissions.PermissionChecker;

/** Builds the people picker's contact suggestions (ContactSuggestRepository) of one thread. */
public final class ThreadService implements dagger.internal.Factory<ContactSuggestRepository> {
    /**
     * These providers are untyped, so a wrong binding still compiles and shows up as a
     * ClassCastException from get().
     */
    private final javax.inject.Provider threadIdProvider;
    private final javax.inject.Provider suggestApiProvider;
    private final javax.inject.Provider personApiProvider;
    private final javax.inject.Provider contactsProvider;
    private final javax.inject.Provider searchProvider;
    private final javax.inject.Provider permissionCheckerProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;

    public ThreadService(javax.inject.Provider threadIdProvider, javax.inject.Provider suggestApiProvider, javax.inject.Provider personApiProvider, javax.inject.Provider contactsProvider, javax.inject.Provider searchProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider pickerAnalyticsProvider) {
        this.threadIdProvider = threadIdProvider;
        this.suggestApiProvider = suggestApiProvider;
        this.personApiProvider = personApiProvider;
        this.contactsProvider = contactsProvider;
        this.searchProvider = searchProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    /**
     * The arguments are positional, like the constructor's. contactsProvider must yield an
     * ItemSource and searchProvider a SearchViewModel, because that is the order get() casts them
     * in.
     */
    public static ThreadService create(javax.inject.Provider threadIdProvider, javax.inject.Provider suggestApiProvider, javax.inject.Provider personApiProvider, javax.inject.Provider contactsProvider, javax.inject.Provider searchProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider pickerAnalyticsProvider) {
        return new ThreadService(threadIdProvider, suggestApiProvider, personApiProvider, contactsProvider, searchProvider, permissionCheckerProvider, pickerAnalyticsProvider);
    }

    @Override
    public ContactSuggestRepository get() {
        // Nothing is cached here: two get() calls give two repositories, each with freshly read
        // dependencies. Whether those dependencies are shared depends on how each provider is
        // scoped.
        return new ContactSuggestRepository((Long) threadIdProvider.get(), (PersonSuggestApi) suggestApiProvider.get(), (PersonApi) personApiProvider.get(), (ItemSource) contactsProvider.get(), (SearchViewModel) searchProvider.get(), (PermissionChecker) permissionCheckerProvider.get(), (PickerAnalytics) pickerAnalyticsProvider.get());
    }
}
