/*
 * Sends a click on a bundle row to the adapter's action listeners: MyFriends bundles call
 * onMyFriendsClick and every other type calls onMutualFriendsClick.
 */
package ui.friendlist;

import android.view.View;

public final class BundleClickListener implements View.OnClickListener {
    final BundleItem bundle;
    final FriendsBundleAdapter adapter;

    public BundleClickListener(BundleItem bundleItem, FriendsBundleAdapter friendsBundleAdapter) {
        this.bundle = bundleItem;
        this.adapter = friendsBundleAdapter;
    }

    @Override
    public final void onClick(View it) {
        if (this.bundle.getType() == BundleItem.BundleType.MyFriends) {
            FriendsBundleAdapter.getActionListeners(this.adapter).getOnMyFriendsClick().invoke();
        } else {
            FriendsBundleAdapter.getActionListeners(this.adapter).getOnMutualFriendsClick().invoke();
        }
    }
}
