/*
 * Supplies placeholder rows for LoadingThreadsState items. onCreateViewHolder inflates
 * ShimmerItemBinding and wraps its ShimmerLayout root in a ShimmerViewHolder, and binding does
 * nothing beyond null checks because the placeholder shows no item data.
 */
package app.feed.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerItemBinding;

import app.loading.ViewExtensionsKt;

import delegates.AdapterDelegate;

import telvirix.hello.core.ui.base.customview.ShimmerLayout;

import kotlin.jvm.internal.Intrinsics;

import postitems.LoadingThreadsState;

import sections.ListItem;

import java.util.List;

public final class ShimmerDelegate extends AdapterDelegate {
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated without a parent, so the root gets no layout params from the RecyclerView at
        // inflation.
        ShimmerItemBinding inflate = ShimmerItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup));
        return new ShimmerViewHolder(inflate.getRoot());
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        return matchesItem((ListItem) obj, list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder holder, List list) {
        bindItem((LoadingThreadsState) obj, holder, list);
    }


    protected boolean matchesItem(ListItem listItem, List list, int i) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        // Every LoadingThreadsState matches, and position and list are ignored.
        return listItem instanceof LoadingThreadsState;
    }


    protected void bindItem(LoadingThreadsState loadingThreadsState, RecyclerView.ViewHolder holder, List list) {
        Intrinsics.checkNotNullParameter(loadingThreadsState, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Nothing is bound, so every loading item shows the same static layout.
        Intrinsics.checkNotNullParameter(list, "payloads");
    }

    private final class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public ShimmerViewHolder(ShimmerLayout shimmerLayout) {
            super(shimmerLayout);
        }
    }
}
