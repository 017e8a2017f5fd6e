/*
 * Renders QuickScrollItem entries as single-label rows in a delegation adapter. isForViewType
 * claims quick-scroll items, onCreateViewHolder inflates the quick-scroll layout, and
 * onBindViewHolder passes the item to QuickScrollViewHolder.bind, which writes the item's
 * character into the label.
 */
package app.countrycode;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.QuickScrollBinding;

import java.util.List;

import sections.ListItem;

public final class QuickScrollDelegate extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate {
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return this.isQuickScrollItem((ListItem)item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Both casts hold because the adapter sends this delegate only items it claimed and
        // holders it created.
        this.bindQuickScroll((QuickScrollItem)item, (QuickScrollViewHolder)holder, payloads);
    }

    protected boolean isQuickScrollItem(ListItem item, List<? extends ListItem> items, int position) {
        return item instanceof QuickScrollItem;
    }

    protected void bindQuickScroll(QuickScrollItem item, QuickScrollViewHolder holder, List payloads) {
        holder.bind(item);
    }

    @Override
    protected QuickScrollViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view is not attached to the parent; RecyclerView attaches it when it places the row.
        QuickScrollBinding binding = QuickScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new QuickScrollViewHolder(binding);
    }

    public final class QuickScrollViewHolder
    extends RecyclerView.ViewHolder {
        private final QuickScrollBinding binding;

        public QuickScrollViewHolder(QuickScrollBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(QuickScrollItem item) {
            // String.valueOf turns the char into a one-letter label, e.g. 'C' becomes "C".
            this.binding.labelText.setText(String.valueOf(item.getTitle()));
        }
    }
}
