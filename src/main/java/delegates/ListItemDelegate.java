/*
 * Adapts the library's whole-list delegate so subclasses work with one row at a time. Each final
 * override takes the entry at the given position and passes it, together with the list and
 * position, to a typed abstract hook. The holders are cast unchecked to VH, which relies on them
 * having come from this delegate's createViewHolder.
 */
package delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/** Delegate for one row type of a list, with the row, the whole list and the position at hand. */
public abstract class ListItemDelegate<T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<List<T>> {
    public abstract boolean isForViewType(T item, List<T> items, int position);

    public abstract void bindViewHolder(T item, VH holder, List<Object> payloads);

    protected abstract VH createViewHolder(ViewGroup parent);

    /**
     * Empty by default, so subclasses override it only when a recycled holder needs clearing.
     */
    protected void recycleViewHolder(VH holder) {
    }

    @Override
    protected final boolean isForViewType(List<T> items, int position) {
        // items.get throws if the position lies outside the list.
        return isForViewType(items.get(position), items, position);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindViewHolder(items.get(position), (VH) holder, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleViewHolder((VH) holder);
    }
}
