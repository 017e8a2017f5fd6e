/*
 * Adapter whose only delegate is QuickScrollDelegate, so it renders QuickScrollItem entries alone.
 */
package app.countrycode;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public final class QuickScrollScreen extends ListDelegationAdapter {
    public QuickScrollScreen() {
        this.delegatesManager.addDelegate(new QuickScrollDelegate());
    }
}
