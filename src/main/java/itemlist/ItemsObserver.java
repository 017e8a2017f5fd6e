package itemlist;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a strong reference to the adapter. Only this one callback is overridden, so other change
 * notifications reach the empty base handlers and never call itemsOnChanged.
 */
public final class ItemsObserver extends RecyclerView.AdapterDataObserver {
    final ItemListAdapter adapter;

    ItemsObserver(ItemListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // Forwards item range changes to the adapter's change callback
    @Override
    public void onItemRangeChanged(int i, int i2) {
        ItemListAdapter.getItemsChanged(adapter).invoke();
    }
}
