/*
 * Stateless singleton that styles a view by choosing between two resources from one boolean flag.
 * Each method changes only the view passed in and returns nothing. The thread header calls
 * applyButtonStyle on its post button, passing the member flag.
 */
package app.feed.ui;

import android.widget.Button;
import android.widget.TextView;

import app.resources.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStyler {

    public static final ButtonStyler INSTANCE = new ButtonStyler();

    private ButtonStyler() {}

    /**
     * Both the background and the text color follow isMember, so a member gets the active pair and
     * anyone else the plain pair. The color state list is resolved with a null theme.
     */
    public final void applyButtonStyle(Button button, boolean isMember) {
        Intrinsics.checkNotNullParameter(button, "<this>");
        button.setBackgroundResource(isMember ? ResourceIds.buttonBackgroundActive : ResourceIds.buttonBackground);
        button.setTextColor(button.getResources().getColorStateList(isMember ? ResourceIds.buttonTextColorActive : ResourceIds.buttonTextColor, null));
    }

    public final void applyHighlightBackground(TextView textView, boolean isDark) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setBackgroundResource(isDark ? ResourceIds.highlightBackgroundActive : ResourceIds.highlightBackground);
    }

    public final void applyTagBackground(TextView textView, boolean isDark) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setBackgroundResource(isDark ? ResourceIds.tagBackgroundActive : ResourceIds.tagBackground);
    }

    public final void applyTextBackground(TextView textView, boolean isDark) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        textView.setBackgroundResource(isDark ? ResourceIds.textBackgroundActive : ResourceIds.textBackground);
    }

    /** A locked thread's name carries the lock icon before it; an open one none. */
    public final void applyLockedState(TextView textView, boolean isLocked) {
        // A start icon of 0 clears that slot, and the top, end and bottom slots are always set to
        // 0, so any drawable placed there elsewhere is removed too.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(isLocked ? ResourceIds.icLocked : 0, 0, 0, 0);
    }
}
