package app.friends5;

import analytics2.PickerAnalytics;

import app.mapping.PersonSuggestApi;

import app.provider2.ItemSource;

import app.search.SearchViewModel;

import bm.a_2;

import ed.e_2;

import permissions.PermissionChecker;

/**
 * The constructor takes its providers in this order: personSuggestApi, itemSource,
 * searchViewModel, permissionChecker, pickerAnalytics. This differs from the field order. create
 * and get follow the constructor order.
 */
public final class FriendshipViewModelFactory implements e_2 {
    private final a_2 itemSourceProvider;
    private final a_2 pickerAnalyticsProvider;
    private final a_2 permissionCheckerProvider;
    private final a_2 personSuggestApiProvider;
    private final a_2 searchViewModelProvider;

    public FriendshipViewModelFactory(a_2 personSuggestApiProvider, a_2 itemSourceProvider, a_2 searchViewModelProvider, a_2 permissionCheckerProvider, a_2 pickerAnalyticsProvider) {
        this.personSuggestApiProvider = personSuggestApiProvider;
        this.itemSourceProvider = itemSourceProvider;
        this.searchViewModelProvider = searchViewModelProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
    }

    public static FriendshipViewModelFactory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new FriendshipViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ContactSuggestPresenter newInstance(PersonSuggestApi personSuggestApi, ItemSource itemSource, SearchViewModel searchViewModel, PermissionChecker permissionChecker, PickerAnalytics pickerAnalytics) {
        return new ContactSuggestPresenter(personSuggestApi, itemSource, searchViewModel, permissionChecker, pickerAnalytics);
    }

    @Override
    public ContactSuggestPresenter get() {
        // Every call builds a new presenter. A provider value of the wrong type fails its cast
        // here.
        return newInstance((PersonSuggestApi) this.personSuggestApiProvider.get(), (ItemSource) this.itemSourceProvider.get(), (SearchViewModel) this.searchViewModelProvider.get(), (PermissionChecker) this.permissionCheckerProvider.get(), (PickerAnalytics) this.pickerAnalyticsProvider.get());
    }
}
