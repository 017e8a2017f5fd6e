/*
 * Contract: expose an anchor View and accept an int on each scroll.
 */
package app.feed.adapters;

import android.view.View;

public interface ScrollAware {
    View getAnchorView();

    void onScrolled(int i);
}
