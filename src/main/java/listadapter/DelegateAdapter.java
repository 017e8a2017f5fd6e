package listadapter;

import androidx.recyclerview.widget.DiffUtil;

import sections.ListItem;

/** The diffing ListItem adapter (delegates.DelegateAdapter) under the name the bundle rows' inner lists use. */
public class DelegateAdapter extends delegates.DelegateAdapter {
    public DelegateAdapter(DiffUtil.ItemCallback<ListItem> diffCallback) {
        super(diffCallback);
    }
}
