package delegates;

import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;

import sections.ListItem;

import java.util.List;

/** A diffing list adapter of ListItem rows; each row type is drawn by a delegate added to delegatesManager. */
public class DelegateAdapter extends AsyncListDifferDelegationAdapter<ListItem> {
    public DelegateAdapter(DiffUtil.ItemCallback<ListItem> diffCallback) {
        super(diffCallback);
    }

    public void update(List<? extends ListItem> items) {
        setItems(items == null ? null : List.copyOf(items));
    }

    public void submit(List<? extends ListItem> items) {
        update(items);
    }
}
