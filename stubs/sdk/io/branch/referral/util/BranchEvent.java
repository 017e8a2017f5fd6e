/*
 * STAND-IN for the Branch attribution SDK (an ad-attribution service, not rebuilt): an event that is
 * written to the log when logged; nothing is sent anywhere.
 */
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

public final class BranchEvent {
    private final BRANCH_STANDARD_EVENT event;
    private String alias;

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.event = event;
    }

    public BranchEvent setCustomerEventAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public boolean logEvent(Context context) {
        Log.d("Branch", "event " + event + " " + alias);
        return true;
    }
}
