/*
 * Adapter delegate that shows TextItem entries in a plain label. It selects items by type,
 * inflates the shared label layout without attaching it, and on bind copies the item's text into
 * the view.
 */
package app.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameLabelBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import confirmation.TextItem;

import sections.ListItem;

import java.util.List;

public final class LabelDelegate extends AdapterDelegate<TextItem, LabelDelegate.LabelViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Any TextItem matches, regardless of position or surrounding items.
		return item instanceof TextItem;
	}

	@Override
	protected void bindItem(TextItem item, LabelViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so every update replaces the whole text.
		holder.bind(item);
	}

	@Override
	protected LabelViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		FrameLabelBinding binding =
				FrameLabelBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new LabelViewHolder(binding);
	}

	/**
	 * Static, so the holder keeps no reference to the delegate.
	 */
	public static final class LabelViewHolder extends RecyclerView.ViewHolder {
		private final FrameLabelBinding binding;

		public LabelViewHolder(FrameLabelBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(TextItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			TextView textView = binding.textView;

			// The item supplies ready text here, not a resource id, so no context lookup is
			// needed.
			textView.setText(item.getText());
		}
	}
}
