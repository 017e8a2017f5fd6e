/*
 * Adapter delegate that shows HeaderItem entries. It selects items purely by type, inflates the
 * header layout without attaching it to the parent, and passes each bound item's header to the
 * custom header view in the layout.
 */
package app.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameHeaderBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import model.HeaderItem;

import sections.ListItem;

import java.util.List;

public final class HeaderDelegate extends AdapterDelegate<HeaderItem, HeaderDelegate.HeaderViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Only the type decides; the list and the position are not consulted.
		return item instanceof model.HeaderItem;
	}

	@Override
	protected void bindItem(HeaderItem HeaderItem, HeaderViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(HeaderItem, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so each update rebinds the header in full.
		holder.bind(HeaderItem);
	}

	@Override
	protected HeaderViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		FrameHeaderBinding binding =
				FrameHeaderBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new HeaderViewHolder(binding);
	}

	/**
	 * Static, so it holds no reference to the delegate.
	 */
	public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
		private final FrameHeaderBinding binding;

		public HeaderViewHolder(FrameHeaderBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(HeaderItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			// All display of the header is left to headerView.setHeader.
			binding.headerView.setHeader(item.getHeader());
		}
	}
}
