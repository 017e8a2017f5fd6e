/*
 * Adapter delegate that shows ItemPair entries as an icon next to a text label. It selects items
 * by type, inflates the icon layout without attaching it, and on bind resolves the item's string
 * and drawable resource ids into the text view and image view.
 */
package app.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameIconBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import confirmation.ItemPair;

import sections.ListItem;

import java.util.List;

public final class IconDelegate extends AdapterDelegate<ItemPair, IconDelegate.IconViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Any ItemPair matches, whatever its position in the list.
		return item instanceof confirmation.ItemPair;
	}

	@Override
	protected void bindItem(ItemPair itemPair, IconViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(itemPair, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so every update sets both text and icon again.
		holder.bind(itemPair);
	}

	@Override
	protected IconViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		FrameIconBinding binding =
				FrameIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new IconViewHolder(binding);
	}

	public static final class IconViewHolder extends RecyclerView.ViewHolder {
		private final FrameIconBinding binding;

		public IconViewHolder(FrameIconBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(ItemPair item) {
			Intrinsics.checkNotNullParameter(item, "item");
			// This local copy shadows the field and refers to the same binding.
			FrameIconBinding binding = this.binding;

			TextView textView = binding.textView;
			// The string resource is resolved through the view's own context, so it follows that
			// context's configuration.
			textView.setText(textView.getContext().getString(item.getTextRes()));

			// Both text and image are set on every bind, so a recycled row never shows the
			// previous item's icon.
			binding.imageView.setImageResource(item.getIconRes());
		}
	}
}
