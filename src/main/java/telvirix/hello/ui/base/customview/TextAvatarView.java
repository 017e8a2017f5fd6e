/*
 * A text view styled as an avatar: white centred text on an avatar background, outlined by a
 * PathOutlineProvider built from the cornerRadius attribute. Any non-empty text passes through
 * TextFormatter before it is shown.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.textfield.PathOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

import app.resources.ReactionStyleableAttrs;
import app.resources.ResourceIds;

import utils.TextFormatter;

public final class TextAvatarView extends AppCompatTextView {
    public TextAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ReactionStyleableAttrs.TextAvatarView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        // Without the attribute the radius is 0 pixels.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(ReactionStyleableAttrs.TextAvatarView_cornerRadius, 0);
        typedArrayObtainStyledAttributes.recycle();
        setOutlineProvider(new PathOutlineProvider(dimensionPixelSize));
        setGravity(17);
        setBackgroundResource(ResourceIds.avatarBackground);
        // -1 is the ARGB int for opaque white.
        setTextColor(-1);
    }

    @Override // AppCompatTextView
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null or empty text goes to the superclass unchanged; anything else is formatted first.
        if (charSequence == null || charSequence.length() == 0) {
            super.setText(charSequence, bufferType);
        } else {
            super.setText(TextFormatter.format(charSequence), bufferType);
        }
    }
}
