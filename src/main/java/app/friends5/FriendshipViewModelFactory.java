/*
 * Supplies ContactSuggestPresenter instances to Dagger from five injected providers. Each get()
 * call asks every provider for a value, casts it to the type newInstance expects, and passes all
 * five to the presenter constructor. create and the constructor take providers by position, so
 * they must arrive in the order person-suggest API, item source, search view model, permission
 * checker, picker analytics. A swapped pair still compiles but fails with ClassCastException at
 * the first get().
 */
package app.friends5;

import analytics2.PickerAnalytics;

import app.mapping.PersonSuggestApi;

import app.provider2.ItemSource;

import app.search.SearchViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;

import permissions.PermissionChecker;

public final class FriendshipViewModelFactory implements Factory {
    private final Provider itemSourceProvider;
    private final Provider pickerAnalyticsProvider;
    private final Provider permissionCheckerProvider;
    private final Provider personSuggestApiProvider;
    private final Provider searchViewModelProvider;

    public FriendshipViewModelFactory(Provider personSuggestApiProvider, Provider itemSourceProvider, Provider searchViewModelProvider, Provider permissionCheckerProvider, Provider pickerAnalyticsProvider) {
        this.personSuggestApiProvider = personSuggestApiProvider;
        this.itemSourceProvider = itemSourceProvider;
        this.searchViewModelProvider = searchViewModelProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    public static FriendshipViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new FriendshipViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ContactSuggestPresenter newInstance(PersonSuggestApi personSuggestApi, ItemSource itemSource, SearchViewModel searchViewModel, PermissionChecker permissionChecker, PickerAnalytics pickerAnalytics) {
        return new ContactSuggestPresenter(personSuggestApi, itemSource, searchViewModel, permissionChecker, pickerAnalytics);
    }

    @Override
    public ContactSuggestPresenter get() {
        // A new presenter is built on every call; whether the five dependencies are shared depends
        // only on how their providers are scoped.
        return newInstance((PersonSuggestApi) this.personSuggestApiProvider.get(), (ItemSource) this.itemSourceProvider.get(), (SearchViewModel) this.searchViewModelProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get(), (PickerAnalytics) this.pickerAnalyticsProvider.get());
    }
}
