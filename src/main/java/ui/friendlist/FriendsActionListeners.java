/*
 * Holds the three non-null callbacks the friend list fires. The two no-argument callbacks are used
 * by BundleClickListener for bundle clicks, and the one-argument callback goes to
 * ThreadSummaryAdapter inside each bundle's inner list.
 */
package ui.friendlist;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FriendsActionListeners {
    private final Function0 onMutualFriendsClick;
    private final Function0 onMyFriendsClick;
    private final Function1 onThreadClick;

    public FriendsActionListeners(Function0 onMyFriendsClick, Function0 onMutualFriendsClick, Function1 onThreadClick) {
        Intrinsics.checkNotNullParameter(onMyFriendsClick, "onMyFriendsClick");
        Intrinsics.checkNotNullParameter(onMutualFriendsClick, "onMutualFriendsClick");
        Intrinsics.checkNotNullParameter(onThreadClick, "onThreadClick");
        this.onMyFriendsClick = onMyFriendsClick;
        this.onMutualFriendsClick = onMutualFriendsClick;
        this.onThreadClick = onThreadClick;
    }

    public final Function0 getOnMutualFriendsClick() {
        return this.onMutualFriendsClick;
    }

    public final Function0 getOnMyFriendsClick() {
        return this.onMyFriendsClick;
    }

    public final Function1 getOnThreadClick() {
        return this.onThreadClick;
    }
}
