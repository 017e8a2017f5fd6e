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

import qm.p_2;

import sections.ListItem;

/**
 * Draws SpacerItem rows as cards whose layout comes from the item's spacing.
 */
public final class CardAdapterDelegate extends cb.b_2 {

    public static final class CardHolder extends RecyclerView.ViewHolder {
        private final CardBinding binding;

        public CardHolder(CardBinding cardBinding) {
            super(cardBinding.getRoot());
            p_2.g(cardBinding, "binding");
            this.binding = cardBinding;
        }

        public final CardBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public boolean h(Object item, List list, int position) {
        return isItemForAdapter((ListItem) item, list, position);
    }

    @Override
    public void j(Object item, RecyclerView.ViewHolder holder, List list) {
        // The casts rely on h() having accepted the item and c() having created the holder. Any
        // other type throws ClassCastException.
        bindItem((SpacerItem) item, (CardHolder) holder, list);
    }

    @Override
    protected CardHolder c(ViewGroup viewGroup) {
        p_2.g(viewGroup, "parent");
        CardBinding cardBindingInflate = CardBinding.inflate(ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false);
        ViewGroup.LayoutParams layoutParams = cardBindingInflate.getRoot().getLayoutParams();
        // Only a staggered grid's params support full span. Under any other layout manager this
        // yields null and the row keeps its inflated params.
        StaggeredGridLayoutManager.LayoutParams staggeredParams = layoutParams instanceof StaggeredGridLayoutManager.LayoutParams ? (StaggeredGridLayoutManager.LayoutParams) layoutParams : null;
        if (staggeredParams != null) {
            // Makes the card span every column instead of sitting in a single lane.
            staggeredParams.setFullSpan(true);
        }
        p_2.f(cardBindingInflate, "apply(...)");
        return new CardHolder(cardBindingInflate);
    }

    protected void bindItem(SpacerItem spacerItem, CardHolder cardHolder, List list) {
        p_2.g(spacerItem, "item");
        p_2.g(cardHolder, "holder");
        p_2.g(list, "payloads");
        View view = cardHolder.getBinding().root;
        LayoutParamsFactory layoutParamsFactory = LayoutParamsFactory.INSTANCE;
        Context context = view.getContext();
        p_2.f(context, "getContext(...)");
        // Layout params are rebuilt on every bind from the item's spacing, which is passed twice.
        // Whatever the inflated root carried is replaced here.
        view.setLayoutParams(LayoutParamsFactory.create(layoutParamsFactory, context, spacerItem.getSpacing(), spacerItem.getSpacing(), 0, 0, 8, 0, 8, 88, null));
    }

    protected boolean isItemForAdapter(ListItem listItem, List list, int position) {
        p_2.g(listItem, "item");
        p_2.g(list, "items");
        // Claims every SpacerItem. Position and the items list play no part in the choice.
        return listItem instanceof SpacerItem;
    }
}
