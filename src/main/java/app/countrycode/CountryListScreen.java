package app.countrycode;

import pm.l_2;

import sections.DelegationListAdapter;

/**
 * Headers and country rows share one list; only country rows receive onCountryClick.
 */
public final class CountryListScreen extends DelegationListAdapter {
    public CountryListScreen(l_2 onCountryClick) {
        this.delegatesManager.addDelegate(new HeaderDelegate());
        this.delegatesManager.addDelegate(new CountryListDelegate(onCountryClick));
    }
}
