package listadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sections.ListItem;

/**
 * A row delegate of a ListItem list whose subclasses match and bind one row at a time: isForViewType(item, items,
 * position), createViewHolder(parent) and bindItem(item, holder, payloads).
 */
public abstract class AdapterDelegate extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ListItem>> {

    public abstract boolean isForViewType(Object item, List items, int position);

    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindItem(Object item, RecyclerView.ViewHolder holder, List payloads);

    @Override
    protected boolean isForViewType(List<ListItem> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(List<ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindItem(items.get(position), holder, payloads);
    }
}
