/*
 * Adapter delegate that shows SubtitleItem entries in the shared label layout. It selects items by
 * type, inflates the layout without attaching it, and on bind limits the text to the item's line
 * count before setting it.
 */
package app.ui.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameLabelBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import model.SubtitleItem;

import sections.ListItem;

import java.util.List;

public final class SubtitleDelegate extends AdapterDelegate<SubtitleItem, SubtitleDelegate.SubtitleViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Only the item's type decides a match.
		return item instanceof SubtitleItem;
	}

	@Override
	protected void bindItem(SubtitleItem item, SubtitleViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so each update reapplies the line limit and the text.
		holder.bind(item);
	}

	@Override
	protected SubtitleViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		FrameLabelBinding binding =
				FrameLabelBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new SubtitleViewHolder(binding);
	}

	public static final class SubtitleViewHolder extends RecyclerView.ViewHolder {
		private final FrameLabelBinding binding;

		public SubtitleViewHolder(FrameLabelBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(SubtitleItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			TextView textView = binding.textView;

			// Both settings are applied on every bind, because a recycled label may carry another
			// item's limit. With a limit of 2, a five-line text shows two lines and the second
			// ends in an ellipsis.
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setMaxLines(item.getMaxLines());

			textView.setText(item.getText());
		}
	}
}
