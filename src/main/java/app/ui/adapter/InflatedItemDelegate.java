/*
 * Adapter delegate that shows one fixed layout for the UnsetItemId list item. It claims only
 * UnsetItemId items and inflates layoutResId for each new holder. When the list uses a staggered
 * grid, it stretches that view across every column. Binding adds no data, so the row looks exactly
 * as inflated.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.loading.ViewExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class InflatedItemDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    private final int layoutResId;

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public InflatedItemDelegate(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public boolean isForViewType(Object item, List items, int i) {
        // Casts to ListItem, so any list entry of another type throws ClassCastException here.
        return isForItem((ListItem) item, items, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        // The cast holds because the adapter routes here only items this delegate accepted, and
        // isForItem accepts only UnsetItemId.
        bindItem((UnsetItemId) obj, (ItemViewHolder) viewHolder, list);
    }

    protected boolean isForItem(ListItem item, List items, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof UnsetItemId;
    }

    protected void bindItem(UnsetItemId item, ItemViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // With attachToRoot set to false, the inflated root gets the parent's layout params but is
        // not added to the parent; the RecyclerView attaches it later.
        View inflate = ViewExtensionsKt.getLayoutInflater(parent).inflate(this.layoutResId, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Only a StaggeredGridLayoutManager parent produces params of this type. There,
        // setFullSpan makes the row cover all spans; under other layout managers this step is
        // skipped.
        StaggeredGridLayoutManager.LayoutParams staggeredLayoutParams = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
        if (staggeredLayoutParams != null) {
            staggeredLayoutParams.setFullSpan(true);
        }
        Intrinsics.checkNotNull(inflate);
        return new ItemViewHolder(inflate);
    }
}
