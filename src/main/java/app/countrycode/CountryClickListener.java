/*
 * Forwards a tap on a country row to the owning delegate's callback with the bound item's country.
 * The clicked View is ignored, so the row reports only the country it was built with.
 */
package app.countrycode;

import android.view.View;

public final class CountryClickListener
implements View.OnClickListener {
    final CountryListDelegate delegate;
    final CountryItem item;

    public CountryClickListener(CountryListDelegate countryListDelegate, CountryItem countryItem) {
        // The delegate is kept so its callback is read at click time rather than copied here.
        this.delegate = countryListDelegate;
        this.item = countryItem;
    }

    @Override
    public final void onClick(View it) {
        CountryListDelegate.access$getOnCountryClick$p(this.delegate).invoke(this.item.getCountry());
    }
}
