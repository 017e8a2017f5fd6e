/*
 * Renders every BundleItem row of a delegate-based list as a title above a nested RecyclerView.
 * Each view holder owns one InnerAdapter, which shows the bundle's items through thread,
 * more-count and thread-summary delegates and is diffed with the shared DIFF_CALLBACK. A payload
 * keyed "payload_bundle_items" refreshes only the inner list; any other bind redraws the title,
 * the selection kind and the click overlay. For friend bundles the overlay is sized to cover the
 * visible avatars and forwards clicks to FriendsActionListeners.
 */
package ui.friendlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.RecyclerBinding;
import app.feed3.MoreCountAdapter;
import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;
import app.profile.adapters.ThreadSummaryAdapter;
import app.resources.ResourceIdsC;
import app.ui.decoration.SelectionState;

import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import hiddenposts.SharedThread;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import listadapter.AdapterDelegate;
import listadapter.DelegateAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import sections.ItemPayload;
import sections.ListItem;

import threads.ThreadsDelegate;

public final class FriendsBundleAdapter extends AdapterDelegate {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every InnerAdapter: items match by getId and their contents match by equals.
     */
    private static final DiffUtil.ItemCallback<ListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ListItem>() {
        @Override
        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // areEqual compares the Long ids by value and accepts null ids.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }

        @Override
        public Object getChangePayload(ListItem oldItem, ListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // DiffUtil asks for a payload only for items with the same id and different contents.
            // Only a SharedThread pair whose avatars differ gets the avatar payload; any other
            // change returns null, which means a full rebind.
            if ((oldItem instanceof SharedThread) && (newItem instanceof SharedThread) && !Intrinsics.areEqual(((SharedThread) oldItem).getAvatars(), ((SharedThread) newItem).getAvatars())) {
                return new ItemPayload("payload_shared_thread_avatars", null, 2, null);
            }
            return null;
        }
    };
    private final FriendsActionListeners actionListeners;

    public FriendsBundleAdapter(FriendsActionListeners actionListeners) {
        Intrinsics.checkNotNullParameter(actionListeners, "actionListeners");
        this.actionListeners = actionListeners;
    }

    /**
     * A static accessor so BundleClickListener and InnerAdapter can reach the private listeners.
     */
    public static final FriendsActionListeners getActionListeners(FriendsBundleAdapter friendsBundleAdapter) {
        return friendsBundleAdapter.actionListeners;
    }

    public static final DiffUtil.ItemCallback getDIFF_CALLBACK() {
        return DIFF_CALLBACK;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The cast assumes every element of the list is a ListItem; any other type throws
        // ClassCastException here.
        return isItemOfType((ListItem) item, items, position);
    }

    protected boolean isItemOfType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        // This delegate claims only BundleItem rows.
        return item instanceof BundleItem;
    }

    @Override
    public void bindItem(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The holder is always a BundleViewHolder, since createViewHolder makes no other kind.
        bindItemWithPayloads((BundleItem) item, (BundleViewHolder) holder, payloads);
    }

    protected void bindItemWithPayloads(BundleItem item, BundleViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        boolean hasItemsPayload = false;
        // This looks for the first ItemPayload whose key is "payload_bundle_items" and ignores all
        // other payloads. An empty list skips the loop and leads to a full bind. With payloads
        // [ItemPayload("payload_bundle_items")], only the inner items change and the title, kind
        // and overlay stay as they were.
        if (!(payloads instanceof Collection) || !payloads.isEmpty()) {
            Iterator it = payloads.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (next instanceof ItemPayload) {
                    if (Intrinsics.areEqual(((ItemPayload) next).getKey(), "payload_bundle_items")) {
                        hasItemsPayload = true;
                        break;
                    }
                }
            }
        }
        if (hasItemsPayload) {
            holder.updateItems(item.getItems());
        } else {
            holder.bindBundle(item);
        }
    }

    @Override
    protected BundleViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        RecyclerBinding inflate = RecyclerBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new BundleViewHolder(inflate);
    }

    public final class BundleViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerBinding binding;
        /**
         * Both lazies are first read in the constructor, so each holder builds one InnerAdapter
         * and one SelectionState right away and keeps them across every rebind.
         */
        private final kotlin.Lazy innerAdapterLazy;
        private final kotlin.Lazy selectionStateLazy;

        public BundleViewHolder(RecyclerBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            this.innerAdapterLazy = LazyKt.lazy(new Function0<InnerAdapter>() {
                @Override
                public final InnerAdapter invoke() {
                    return new InnerAdapter();
                }
            });
            this.selectionStateLazy = LazyKt.lazy(SelectionStateFactory.Instance);
            // The decoration is added once here rather than in bindBundle, so rebinding never
            // stacks decorations.
            binding.recyclerView.addItemDecoration(getSelectionState());
            binding.recyclerView.setAdapter(getInnerAdapter());
        }

        private final InnerAdapter getInnerAdapter() {
            return (InnerAdapter) this.innerAdapterLazy.getValue();
        }

        private final SelectionState getSelectionState() {
            return (SelectionState) this.selectionStateLazy.getValue();
        }

        public final void bindBundle(BundleItem bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            RecyclerBinding recyclerBinding = this.binding;
            FriendsBundleAdapter friendsBundleAdapter = FriendsBundleAdapter.this;
            View titleTextView = recyclerBinding.titleTextView;
            Intrinsics.checkNotNullExpressionValue(titleTextView, "titleTextView");
            // 0 is VISIBLE and 8 is GONE; a null title hides the view without clearing its old
            // text.
            titleTextView.setVisibility(bundle.getTitle() != null ? 0 : 8);
            String title = bundle.getTitle();
            if (title != null) {
                recyclerBinding.titleTextView.setText(title);
            }
            getInnerAdapter().setItems(bundle.getItems());
            // Ordinal 0 (MyFriends) and ordinal 1 (MutualFriends) share the branch below, ordinal
            // 2 (SharedThreads) returns early, and anything else throws.
            int ordinal = bundle.getType().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    getSelectionState().setKind(SelectionState.Kind.SharedThreads);
                    // The SharedThreads path neither resizes the overlay nor sets a listener on
                    // it.
                    recyclerBinding.clickDelegate.setClickable(false);
                    return;
                }
            }
            getSelectionState().setKind(SelectionState.Kind.MyFriends);
            // Width equals 16dp + n·avatarSize − (n−1)·overlap, where n is capped at 5. For
            // example, with 8 items, a 40px avatar, a 10px overlap and 16dp = 48px, the width is
            // 48 + 200 − 40 = 208. With 0 items, n − 1 is −1, so the width is 48 + 0 + 10 = 58.
            int min = Math.min(5, bundle.getItems().size());
            int avatarsWidth = recyclerBinding.getRoot().getResources().getDimensionPixelSize(ResourceIdsC.avatarSize) * min;
            int avatarsOverlap = recyclerBinding.getRoot().getResources().getDimensionPixelSize(ResourceIdsC.avatarOverlap) * (min - 1);
            ConstraintLayout root = recyclerBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            int padding = (int) ViewExtensionsKt.dpToPx(root, 16.0F);
            View clickDelegate = recyclerBinding.clickDelegate;
            Intrinsics.checkNotNullExpressionValue(clickDelegate, "clickDelegate");
            ViewExtensionsKt.setSize(clickDelegate, padding + avatarsWidth - avatarsOverlap, null);
            // Each bind sets a new listener so a click reports the bundle bound now; setting a
            // click listener also makes the overlay clickable again after a SharedThreads bind.
            recyclerBinding.clickDelegate.setOnClickListener(new DebouncedClickListener(300L, new BundleClickListener(bundle, friendsBundleAdapter)));
        }

        /**
         * This is the payload path: it swaps only the inner list and leaves the title, kind and
         * overlay untouched.
         */
        public final void updateItems(List newItems) {
            Intrinsics.checkNotNullParameter(newItems, "newItems");
            getInnerAdapter().setItems(newItems);
        }

        /**
         * Built once per holder; it reads the outer adapter's onThreadClick when constructed and
         * registers three item delegates.
         */
        private final class InnerAdapter extends DelegateAdapter {
            public InnerAdapter() {
                super(FriendsBundleAdapter.getDIFF_CALLBACK());
                delegatesManager.addDelegate(new ThreadsDelegate());
                delegatesManager.addDelegate((com.hannesdorfmann.adapterdelegates4.AdapterDelegate) new MoreCountAdapter());
                delegatesManager.addDelegate(new ThreadSummaryAdapter(FriendsBundleAdapter.getActionListeners(FriendsBundleAdapter.this).getOnThreadClick()));
            }
        }
    }
}
