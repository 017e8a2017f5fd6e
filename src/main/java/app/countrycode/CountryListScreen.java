package app.countrycode;

import kotlin.jvm.functions.Function1;

import sections.DelegationListAdapter;

/**
 * Headers and country rows share one list; only country rows receive onCountryClick.
 */
public final class CountryListScreen extends DelegationListAdapter {
    public CountryListScreen(Function1 onCountryClick) {
        this.delegatesManager.addDelegate(new HeaderDelegate());
        this.delegatesManager.addDelegate(new CountryListDelegate(onCountryClick));
    }
}
