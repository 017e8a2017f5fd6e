/*
 * Adapter that shows letter headers and country rows together, choosing HeaderDelegate or
 * CountryListDelegate for each item; country taps go to onCountryClick.
 */
package app.countrycode;

import kotlin.jvm.functions.Function1;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public final class CountryListScreen extends ListDelegationAdapter {
    public CountryListScreen(Function1 onCountryClick) {
        this.delegatesManager.addDelegate(new HeaderDelegate());
        this.delegatesManager.addDelegate(new CountryListDelegate(onCountryClick));
    }
}
