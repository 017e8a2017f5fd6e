/*
 * Adapter delegate that claims SpacerItem entries in a list and shows each one as an inflated
 * CardBinding layout. isForViewType routes through isItemForAdapter. Creation makes the row span
 * all columns of a staggered grid, and binding resizes the row from the item's spacing.
 */
package app.feed.adapters2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.binding.CardBinding;
import app.loading.ViewExtensionsKt;
import app.navigation.LayoutParamsFactory;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class CardAdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {

    public static final class CardHolder extends RecyclerView.ViewHolder {
        private final CardBinding binding;

        public CardHolder(CardBinding cardBinding) {
            // super runs before the null check, so a null binding fails in getRoot() with
            // NullPointerException rather than at the check.
            super(cardBinding.getRoot());
            Intrinsics.checkNotNullParameter(cardBinding, "binding");
            this.binding = cardBinding;
        }

        public final CardBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public boolean isForViewType(Object item, List list, int position) {
        return isItemForAdapter((ListItem) item, list, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        // The cast holds because isItemForAdapter accepts only SpacerItem, so this delegate is
        // bound only to such items.
        bindItem((SpacerItem) item, (CardHolder) holder, list);
    }

    @Override
    protected CardHolder onCreateViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // With attachToRoot false, the root gets layout params from the parent without being added
        // to it; RecyclerView attaches the view itself.
        CardBinding cardBindingInflate = CardBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        ViewGroup.LayoutParams layoutParams = cardBindingInflate.getRoot().getLayoutParams();
        // The params are of the staggered type only under a StaggeredGridLayoutManager. With any
        // other layout manager, the full-span step is skipped.
        StaggeredGridLayoutManager.LayoutParams staggeredParams = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
        if (staggeredParams != null) {
            staggeredParams.setFullSpan(true);
        }
        Intrinsics.checkNotNullExpressionValue(cardBindingInflate, "apply(...)");
        return new CardHolder(cardBindingInflate);
    }

    protected void bindItem(SpacerItem spacerItem, CardHolder cardHolder, List list) {
        Intrinsics.checkNotNullParameter(spacerItem, "item");
        Intrinsics.checkNotNullParameter(cardHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        View view = cardHolder.getBinding().getRoot();
        LayoutParamsFactory layoutParamsFactory = LayoutParamsFactory.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Passes the item's spacing as both of the first two values after the context, with fixed
        // values for the rest. The params are replaced on every bind, so a recycled holder takes
        // on the new item's spacing.
        view.setLayoutParams(LayoutParamsFactory.create(context, spacerItem.getSpacing(), spacerItem.getSpacing(), 0, 0, 8, 0, 8));
    }

    protected boolean isItemForAdapter(ListItem listItem, List list, int position) {
        Intrinsics.checkNotNullParameter(listItem, "item");
        Intrinsics.checkNotNullParameter(list, "items");
        return listItem instanceof SpacerItem;
    }
}
