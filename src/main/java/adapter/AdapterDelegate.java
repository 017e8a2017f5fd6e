/*
 * Adapts the adapter-delegates library's list-item delegate to ListItem lists by sending each of
 * its three callbacks on to an overridable method: isForViewType to matchesItem,
 * onCreateViewHolder to createViewHolder, onBindViewHolder to bindItem. Each default throws
 * UnsupportedOperationException with the subclass name. A subclass must therefore override
 * matchesItem or isRelevantItem, along with createViewHolder and bindItem.
 */
package adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import sections.ListItem;

import java.util.List;

/**
 * Delegate for one item type of a ListItem list. Subclasses implement matchesItem (or isRelevantItem),
 * createViewHolder and bindItem, or override the list-item methods themselves.
 */
public abstract class AdapterDelegate<I extends ListItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, ListItem, VH> {
    @Override
    protected boolean isForViewType(ListItem item, List<ListItem> items, int position) {
        return matchesItem(item, items, position);
    }

    @Override
    protected VH onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
        bindItem(item, holder, payloads);
    }

    /**
     * Falls back to isRelevantItem, so overriding either method decides which items match.
     */
    protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
        return isRelevantItem(item, items, position);
    }

    protected boolean isRelevantItem(ListItem item, List<? extends ListItem> items, int position) {
        throw new UnsupportedOperationException(getClass().getName() + " does not match items");
    }

    protected VH createViewHolder(ViewGroup parent) {
        throw new UnsupportedOperationException(getClass().getName() + " does not create holders");
    }

    protected void bindItem(I item, VH holder, List<Object> payloads) {
        throw new UnsupportedOperationException(getClass().getName() + " does not bind items");
    }
}
