/*
 * Supplies an inert placeholder row for PlaceholderItem entries. It matches by type, inflates a
 * PlaceholderBinding, and binding changes nothing because the layout carries no item data.
 */
package app.feed.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterDelegate;
import app.binding.PlaceholderBinding;
import app.loading.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import postitems.PlaceholderItem;

import sections.ListItem;

import java.util.List;

public final class PlaceholderDelegate extends AdapterDelegate {

    /**
     * Static and stateless: the binding is only used to obtain the root view and is not stored.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(PlaceholderBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return matchesPlaceholderItem((ListItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object placeholderItem, RecyclerView.ViewHolder placeholderViewHolder, List list) {
        bindPlaceholderItem((PlaceholderItem) placeholderItem, (PlaceholderViewHolder) placeholderViewHolder, list);
    }

    protected boolean matchesPlaceholderItem(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof PlaceholderItem;
    }

    /**
     * Only null-checks its arguments. Neither the item nor payloads alter the view, so a reused
     * holder needs no reset.
     */
    protected void bindPlaceholderItem(PlaceholderItem item, PlaceholderViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }

    @Override
    protected PlaceholderViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent with attachToRoot false; RecyclerView attaches the view.
        PlaceholderBinding inflate = PlaceholderBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new PlaceholderViewHolder(inflate);
    }
}
