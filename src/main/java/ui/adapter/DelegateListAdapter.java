/*
 * Builds a list adapter whose delegate manager handles three kinds of rows: cards, a friends
 * header and friend entries. The image options and the three click callbacks are checked for null
 * and passed only to the friend-entry delegate.
 */
package ui.adapter;

import com.bumptech.glide.request.RequestOptions;

import app.feed.adapters2.CardAdapterDelegate;
import friends.FriendsAdapter;
import friends.FriendsHeaderDelegate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import sections.AdapterDelegate;

public final class DelegateListAdapter extends AdapterDelegate {
    public DelegateListAdapter(RequestOptions requestOptions, Function1 onItemClick, Function1 onOptionsClick, Function1 onStateClick) {
        super();
        Intrinsics.checkNotNullParameter(requestOptions, "requestOptions");
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        Intrinsics.checkNotNullParameter(onOptionsClick, "onOptionsClick");
        Intrinsics.checkNotNullParameter(onStateClick, "onStateClick");
        // The cast is needed because the manager expects the library's delegate type, and
        // FriendsAdapter is passed where that type is required.
        delegatesManager.addDelegate(new CardAdapterDelegate()).addDelegate(new FriendsHeaderDelegate()).addDelegate((com.hannesdorfmann.adapterdelegates4.AdapterDelegate) new FriendsAdapter(requestOptions, onItemClick, onOptionsClick, onStateClick));
    }
}
