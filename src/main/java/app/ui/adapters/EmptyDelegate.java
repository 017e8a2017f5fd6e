/*
 * Adapter delegate for EmptyItem entries. matchesItem accepts any EmptyItem regardless of its
 * position, createViewHolder inflates the label layout without attaching it, and bindItem forwards
 * the item to EmptyViewHolder.bind.
 */
package app.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameLabelBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import model.EmptyItem;

import sections.ListItem;

import java.util.List;

public final class EmptyDelegate extends AdapterDelegate<EmptyItem, EmptyDelegate.EmptyViewHolder> {

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Only the item's type decides; the list and the position are not consulted.
		return item instanceof EmptyItem;
	}

	@Override
	protected void bindItem(EmptyItem item, EmptyViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so every update goes through a full bind.
		holder.bind(item);
	}

	@Override
	protected EmptyViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// The same label layout binding is also used by LabelDelegate and SubtitleDelegate.
		FrameLabelBinding binding =
				FrameLabelBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new EmptyViewHolder(binding);
	}

	/**
	 * Static, so the holder keeps no reference to the delegate and needs only its binding.
	 */
	public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
		private final FrameLabelBinding binding;

		public EmptyViewHolder(FrameLabelBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(EmptyItem item) {
			Intrinsics.checkNotNullParameter(item, "item");
			TextView textView = binding.textView;
			throw null;
		}
	}
}
