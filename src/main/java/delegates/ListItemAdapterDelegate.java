package delegates;

import androidx.recyclerview.widget.RecyclerView;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

/** A row delegate whose subclasses take and check untyped list entries themselves. */
public abstract class ListItemAdapterDelegate extends AbsListItemAdapterDelegate<Object, Object, RecyclerView.ViewHolder> {
}
