/*
 * Lets an AdapterDelegates-based RecyclerView adapter show IconTextItem entries as an icon beside
 * a text. isForViewType claims each IconTextItem, onCreateViewHolder inflates an ImageTextBinding
 * for a new row, and onBindViewHolder hands the item to CommentViewHolder.bind.
 */
package feed.comment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class CommentFeedDelegate extends AbsListItemAdapterDelegate {

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        private final ImageTextBinding binding;

        public CommentViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Sets the icon from a drawable resource id and then the text; both are overwritten on
         * every bind, so a recycled row keeps nothing from its previous item.
         */
        public final void bind(IconTextItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ImageTextBinding imageTextBinding = this.binding;
            imageTextBinding.imageView.setImageResource(item.getIconRes());
            imageTextBinding.textView.setText(item.getText());
        }
    }

    @Override
    public boolean isForViewType(Object item, List list, int position) {
        // The cast expects every list entry to be a ListItem; an entry of any other type throws
        // ClassCastException before the IconTextItem check runs.
        return isItemOfType((ListItem) item, list, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List list) {
        bindItem((IconTextItem) item, (CommentViewHolder) holder, list);
    }

    protected boolean isItemOfType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof IconTextItem;
    }

    protected void bindItem(IconTextItem item, CommentViewHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payloads are ignored, so every bind, including a partial update, redraws the whole item.
        holder.bind(item);
    }

    @Override
    protected CommentViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        ImageTextBinding inflate = ImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CommentViewHolder(inflate);
    }
}
