package delegates;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

/**
 * A list-item adapter delegate whose typed checks run through isItemType / bindItem. Subclasses either
 * override those two hooks or the list-item methods themselves.
 */
public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<I, T, VH> {
    @Override
    protected boolean isForViewType(T item, List<T> items, int position) {
        return isItemType(item, items, position);
    }

    @Override
    protected void onBindViewHolder(I item, VH holder, List<Object> payloads) {
        bindItem(item, holder, payloads);
    }

    protected boolean isItemType(T item, List<T> items, int position) {
        throw new UnsupportedOperationException(getClass().getName() + " does not match items");
    }

    protected void bindItem(I item, VH holder, List<Object> payloads) {
        throw new UnsupportedOperationException(getClass().getName() + " does not bind items");
    }
}
