package ui.friendlist;

import pm.a_2;
import pm.l_2;

import qm.p_2;

/**
 * Click callbacks for friend bundles; each is null-checked on construction. BundleClickListener
 * picks between the first two by bundle type.
 */
public final class FriendsActionListeners {
    private final a_2 onMutualFriendsClick;
    private final a_2 onMyFriendsClick;
    private final l_2 onThreadClick;

    public FriendsActionListeners(a_2 onMyFriendsClick, a_2 onMutualFriendsClick, l_2 onThreadClick) {
        p_2.g(onMyFriendsClick, "onMyFriendsClick");
        p_2.g(onMutualFriendsClick, "onMutualFriendsClick");
        p_2.g(onThreadClick, "onThreadClick");
        this.onMyFriendsClick = onMyFriendsClick;
        this.onMutualFriendsClick = onMutualFriendsClick;
        this.onThreadClick = onThreadClick;
    }

    public final a_2 getOnMutualFriendsClick() {
        return this.onMutualFriendsClick;
    }

    public final a_2 getOnMyFriendsClick() {
        return this.onMyFriendsClick;
    }

    public final l_2 getOnThreadClick() {
        return this.onThreadClick;
    }
}
