/*
 * Vertical LinearLayout that inflates the icon-and-label layout into itself and shows one
 * InviteItem's icon and label through bindModel.
 */
package app.invite.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.IconLabelItemBinding;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import thread.share.InviteItem;

public final class ConversationHeaderView extends LinearLayout {
    private final IconLabelItemBinding binding;

    public ConversationHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation must come first, because bind looks the icon and label children up inside this
        // view and fails if they do not exist yet.
        inflate(context, LayoutIds.iconLabelItemLayout, this);
        this.binding = IconLabelItemBinding.bind((View)this);
        // 1 is LinearLayout.VERTICAL.
        this.setOrientation(1);
        this.setBackgroundResource(ResourceIds.headerBackground);
    }

    /** The form the invite grid builds its cells with (no attributes, no style). */
    public ConversationHeaderView(Context context) {
        this(context, null, 0);
    }

    /**
     * Kotlin default-argument entry point. Bit 2 of mask replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so mask 6 gives the same result as the one-argument
     * constructor.
     */
    public ConversationHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask,
                                  DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bindModel(InviteItem inviteItem) {
        Intrinsics.checkNotNullParameter(inviteItem, "model");
        this.binding.iconImage.setImageDrawable(inviteItem.getIcon());
        this.binding.labelText.setText(inviteItem.getLabel());
    }
}
