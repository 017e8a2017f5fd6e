/*
 * Adapter delegate that claims SpacerItem entries and shows each one as an inflated
 * PlaceholderBinding layout. Binding reads no data from the item, so every matching row looks the
 * same as when it was inflated.
 */
package app.feed.adapters2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlaceholderBinding;
import app.loading.ViewExtensionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class PlaceholderAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    public static final class PlaceholderHolder extends RecyclerView.ViewHolder {
        private final PlaceholderBinding binding;

        public PlaceholderHolder(PlaceholderBinding placeholderBinding) {
            // A null binding fails in getRoot() before the null check is reached.
            super(placeholderBinding.getRoot());
            Intrinsics.checkNotNullParameter(placeholderBinding, "binding");
            this.binding = placeholderBinding;
        }
    }

    @Override
    public boolean isForViewType(Object item, List list, int position) {
        return isItemForAdapter((ListItem) item, list, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        // The cast holds because isItemForAdapter admits only SpacerItem.
        bindItem((SpacerItem) item, (PlaceholderHolder) holder, list);
    }

    @Override
    protected PlaceholderHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With attachToRoot false, the parent supplies layout params, and RecyclerView adds the
        // view later.
        PlaceholderBinding placeholderBindingInflate = PlaceholderBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(placeholderBindingInflate, "inflate(...)");
        return new PlaceholderHolder(placeholderBindingInflate);
    }

    /**
     * Only checks its arguments for null, throwing NullPointerException if one is null. The
     * holder's view is left as inflated.
     */
    protected void bindItem(SpacerItem spacerItem, PlaceholderHolder placeholderHolder, List list) {
        Intrinsics.checkNotNullParameter(spacerItem, "item");
        Intrinsics.checkNotNullParameter(placeholderHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
    }

    protected boolean isItemForAdapter(ListItem listItem, List list, int position) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return listItem instanceof SpacerItem;
    }
}
