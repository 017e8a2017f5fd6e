package sections;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** A diffing adapter of ListItem rows whose row types are drawn by the delegates its subclasses add. */
public class ListItemAdapter extends AsyncListDifferDelegationAdapter<ListItem> {

    /** The same row: the same class with the same id; changed: no longer equal. */
    private static final DiffUtil.ItemCallback<ListItem> DIFF = new DiffUtil.ItemCallback<ListItem>() {
        @Override
        public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem.getClass() == newItem.getClass() && Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public ListItemAdapter() {
        super(DIFF);
    }

    /** Shows these rows (diffed against the ones shown). */
    public void updateItems(List<? extends ListItem> items) {
        setItems(items == null ? null : new ArrayList<ListItem>(items));
    }
}
