/*
 * Renders CountyNameHeaderItem entries as one-line message rows in a delegation adapter.
 * isForViewType claims header items, onCreateViewHolder inflates the message layout, and
 * onBindViewHolder passes the item to HeaderViewHolder.bind, which writes the header character as
 * text.
 */
package app.countrycode;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MessageBinding;

import java.util.List;

import sections.ListItem;

public final class HeaderDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The cast to ListItem assumes the adapter's list holds only ListItem values; any other
        // object throws ClassCastException here.
        return this.isHeaderItem((ListItem)item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        this.bindHeader((CountyNameHeaderItem)item, (HeaderViewHolder)holder, payloads);
    }

    protected boolean isHeaderItem(ListItem item, List<? extends ListItem> items, int position) {
        return item instanceof CountyNameHeaderItem;
    }

    protected void bindHeader(CountyNameHeaderItem item, HeaderViewHolder holder, List payloads) {
        holder.bind(item);
    }

    @Override
    protected HeaderViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is not attached to the parent; RecyclerView adds it when it places the row.
        MessageBinding binding = MessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderViewHolder(binding);
    }

    public final class HeaderViewHolder
    extends RecyclerView.ViewHolder {
        private final MessageBinding binding;

        public HeaderViewHolder(MessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CountyNameHeaderItem item) {
            // String.valueOf turns the char into a one-letter string, e.g. 'B' becomes "B".
            this.binding.messageText.setText(String.valueOf(item.getTitle()));
        }
    }
}
