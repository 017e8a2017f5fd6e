/*
 * Renders OptionItem rows in a RecyclerView through an adapter delegate. isForViewType accepts any
 * OptionItem, onCreateViewHolder inflates a ListItemBinding into an IconViewHolder, and
 * onBindViewHolder fills it with the icon, tint, title and divider. A click on a row passes that
 * row's item to the onOptionClick callback given to the constructor.
 */
package ui.icon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;
import app.loading.ViewExtensionsKt;
import app.textfield.PathOutlineProvider;
import delegates.AdapterDelegate;
import kotlin.jvm.functions.Function1;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import optionitems.OptionItem;
import sections.ListItem;

public final class IconItemDelegate extends AdapterDelegate {
    private final Function1 onOptionClick;

    /**
     * Inner, not static, so its click listener can reach the enclosing delegate's onOptionClick.
     */
    public final class IconViewHolder extends RecyclerView.ViewHolder {
        private final ListItemBinding binding;

        public IconViewHolder(ListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The outline provider is set once per holder here rather than on each bind, since it
            // does not depend on the item.
            binding.iconImage.setOutlineProvider(new PathOutlineProvider(0, 1, null));
        }

        public final void bind(final OptionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ListItemBinding listItemBinding = this.binding;
            final IconItemDelegate iconItemDelegate = IconItemDelegate.this;
            listItemBinding.iconImage.setImageResource(item.getIconRes());
            ImageView icon = listItemBinding.iconImage;
            Intrinsics.checkNotNullExpressionValue(icon, "icon");
            ViewExtensionsKt.setBackgroundTint(icon, item.getIconTint());
            // toString drops any styling spans in the resource text, so the title shows as plain
            // text.
            listItemBinding.titleText.setText(this.binding.getRoot().getContext().getText(item.getTitleRes()).toString());
            View divider = listItemBinding.divider;
            Intrinsics.checkNotNullExpressionValue(divider, "underline");
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden divider also gives up its layout
            // space.
            divider.setVisibility(item.getShowUnderline() ? 0 : 8);
            // Each bind replaces the previous listener, so a recycled row reports the item it was
            // last bound to, held in the final item variable.
            listItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    iconItemDelegate.onOptionClick.invoke(item);
                }
            });
        }
    }

    public IconItemDelegate(Function1 onOptionClick) {
        Intrinsics.checkNotNullParameter(onOptionClick, "onOptionClick");
        this.onOptionClick = onOptionClick;
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        // The cast throws ClassCastException for any object that is not a ListItem.
        return isIconItem((ListItem) obj, list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        bindIconItem((OptionItem) obj, (IconViewHolder) viewHolder, list);
    }

    /**
     * Only the item's type decides the match; the list and position are checked for null but not
     * otherwise used.
     */
    protected boolean isIconItem(ListItem item, List<? extends ListItem> items, int i) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof OptionItem;
    }

    /**
     * Payloads are ignored, so a partial update still rebinds every field.
     */
    protected void bindIconItem(OptionItem item, IconViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bind(item);
    }

    @Override
    protected IconViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        ListItemBinding inflate = ListItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new IconViewHolder(inflate);
    }
}
