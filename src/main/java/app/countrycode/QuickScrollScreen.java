package app.countrycode;

import sections.DelegationListAdapter;

public final class QuickScrollScreen extends DelegationListAdapter {
    /**
     * Registers only the quick-scroll letter delegate; no click handler is wired in.
     */
    public QuickScrollScreen() {
        this.delegatesManager.addDelegate(new QuickScrollDelegate());
    }
}
