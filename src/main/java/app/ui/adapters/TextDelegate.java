/*
 * Adapter delegate that shows ButtonItem entries as a text view with item-specific padding. It
 * selects items by type and inflates the text layout without attaching it. On bind it picks the
 * item's plain text or its formatted string resource, then converts two of the item's padding
 * values with dpToPx and applies them.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameTextBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import confirmation.ButtonItem;

import sections.ListItem;

import java.util.List;

public final class TextDelegate extends AdapterDelegate<ButtonItem, TextDelegate.TextViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Any ButtonItem matches, whatever its position.
		return item instanceof ButtonItem;
	}

	@Override
	protected void bindItem(ButtonItem item, TextViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so the text and the padding are recomputed on every update.
		holder.bind(item);
	}

	@Override
	protected TextViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		FrameTextBinding binding =
				FrameTextBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new TextViewHolder(binding);
	}

	public static final class TextViewHolder extends RecyclerView.ViewHolder {
		private final FrameTextBinding binding;

		public TextViewHolder(FrameTextBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(ButtonItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			TextView textView = binding.textView;

			// Plain text wins; otherwise the string resource is formatted with the item's arguments
			String text = item.getText();
			if (text == null) {
				Integer num = item.getTextRes();
				text = num != null
						? textView.getContext().getString(num, (Object[]) item.getFormatArgs())
						: null;

				// If neither text nor resource is set, the view gets an empty string, never null.
				if (text == null) {
					text = "";
				}
			}
			textView.setText(text);

			Context context = textView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
			// The item's top padding value is converted through the view's context.
			Integer rightPadding = ViewExtensionsKt.dpToPx(context, item.getTopPadding());

			context = textView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
			// The item's bottom padding value goes through the same conversion.
			Integer bottomPadding = ViewExtensionsKt.dpToPx(context, item.getBottomPadding());

			// The two null slots keep the view's own padding. Only the top and bottom values come
			// from the item.
			ViewExtensionsKt.setPaddings(textView, null, rightPadding, null, bottomPadding);
		}
	}
}
