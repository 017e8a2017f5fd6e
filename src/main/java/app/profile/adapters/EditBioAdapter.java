/*
 * Renders an EditBioItem in a list row inflated from NotificationItemBinding. bindItem puts the
 * item's text into titleText and shows editImageView only when the item is editable. The tap on
 * that image is wired once per holder, when the holder is created. It goes through
 * EditImageClickListener to the no-argument callback given to the adapter, so the callback learns
 * nothing about which row was tapped.
 */
package app.profile.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NotificationItemBinding;

import delegates.AdapterDelegate;

import kotlin.jvm.functions.Function0;

import hiddenposts.EditBioItem;

import kotlin.jvm.internal.Intrinsics;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import sections.ListItem;

import java.util.List;

public final class EditBioAdapter extends AdapterDelegate<EditBioItem, ListItem, EditBioAdapter.EditBioHolder> {
    private final Function0 editBioClickListener;

    public EditBioAdapter(Function0 editBioClickListener) {
        Intrinsics.checkNotNullParameter(editBioClickListener, "editBioClickListener");
        this.editBioClickListener = editBioClickListener;
    }

    @Override
    protected boolean isItemType(ListItem item, List items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return item instanceof EditBioItem;
    }

    @Override
    protected void bindItem(EditBioItem item, EditBioHolder holder, List payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        NotificationItemBinding binding = holder.getBinding();
        binding.titleText.setText(item.getText());
        View editImageView = binding.editImageView;
        Intrinsics.checkNotNullExpressionValue(editImageView, "editImageView");
        // 0 and 8 are View.VISIBLE and View.GONE, so a non-editable item removes the icon from
        // layout instead of leaving an empty gap.
        editImageView.setVisibility(item.isEditable() ? 0 : 8);
    }

    @Override
    protected EditBioHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        NotificationItemBinding binding = NotificationItemBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new EditBioHolder(binding);
    }

    public final class EditBioHolder extends RecyclerView.ViewHolder {
        private final NotificationItemBinding binding;

        public EditBioHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View editImageView = binding.editImageView;
            Intrinsics.checkNotNullExpressionValue(editImageView, "editImageView");
            // The listener is attached here rather than in bindItem because the callback takes no
            // item, so one listener serves every item this holder is later bound to. It is wrapped
            // in a DebouncedClickListener with 300L.
            editImageView.setOnClickListener(new DebouncedClickListener(300L, new EditImageClickListener(EditBioAdapter.this)));
        }

        public final NotificationItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class EditImageClickListener implements View.OnClickListener {
        final EditBioAdapter adapter;

        public EditImageClickListener(EditBioAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            this.adapter.editBioClickListener.invoke();
        }
    }
}
