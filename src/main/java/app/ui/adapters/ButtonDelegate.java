/*
 * Renders ActionEvent list items as styled buttons for a delegate-based RecyclerView adapter.
 * matchesItem selects ActionEvent items, createViewHolder inflates the button layout without
 * attaching it, and bindItem hands each item to ButtonViewHolder.bind. The callback given to the
 * constructor is stored once and invoked with the bound item whenever its button is pressed.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FrameButtonBinding;

import app.loading.ViewExtensionsKt;

import adapter.AdapterDelegate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import confirmation.ActionEvent;

import sections.ListItem;

import java.util.List;

public final class ButtonDelegate extends AdapterDelegate<ActionEvent, ButtonDelegate.ButtonViewHolder> {
	/**
	 * Receives the ActionEvent whose button was tapped; its return value is ignored.
	 */
	private final Function1 onClick;

	public ButtonDelegate(Function1 onClick) {
		Intrinsics.checkNotNullParameter(onClick, "onClick");
		this.onClick = onClick;
	}

	@Override
	protected boolean matchesItem(ListItem item, List<? extends ListItem> items, int position) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(items, "items");
		// Position and neighbouring items play no part; any ActionEvent matches.
		return item instanceof ActionEvent;
	}

	@Override
	protected void bindItem(ActionEvent item, ButtonViewHolder holder, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are ignored, so a partial update rebinds the whole button.
		holder.bind(item);
	}

	@Override
	protected ButtonViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToParent is false because RecyclerView attaches item views itself.
		FrameButtonBinding binding =
				FrameButtonBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		return new ButtonViewHolder(binding);
	}

	/**
	 * An inner class rather than a static one, so its listener can reach the enclosing delegate's
	 * callback.
	 */
	public final class ButtonViewHolder extends RecyclerView.ViewHolder {
		private final FrameButtonBinding binding;

		public ButtonViewHolder(FrameButtonBinding binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
		}

		public final void bind(ActionEvent item) {
			Intrinsics.checkNotNullParameter(item, "item");
			Button button = binding.button;

			// Every visual property is set on each bind, so a recycled button never keeps the
			// style of the item it showed before.
			button.setBackgroundResource(item.getBackgroundRes());
			button.setText(button.getContext().getText(item.getTextRes()));
			button.setTextAppearance(item.getTextAppearance());
			ViewExtensionsKt.setTextColorRes(button, item.getTextColorRes());
			// Each bind replaces the previous listener with one that captures the current item, so
			// a recycled view reports the item it now shows.
			button.setOnClickListener(new View.OnClickListener() {
				@Override public final void onClick(View it) {
					getOnClick(ButtonDelegate.this).invoke(item);
				}
			});
		}
	}

	/**
	 * Static accessor through which the click listener reads the delegate's private callback.
	 */
	public static final Function1 getOnClick(ButtonDelegate $this) {
		return $this.onClick;
	}
}
