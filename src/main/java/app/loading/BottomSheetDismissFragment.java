/*
 * Turns a dismiss request on a bottom sheet dialog into an animated hide when the sheet allows it.
 * dismiss and dismissAllowingStateLoss first call tryHideSheet, which records the requested
 * variant in allowStateLoss and drives the behavior to state 5. A callback then finishes through
 * the superclass dismissal once that state is reported. If the dialog is not a BottomSheetDialog,
 * the behavior is not hideable, or dismiss-with-animation is off, the plain superclass dismissal
 * runs at once.
 */
package app.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public class BottomSheetDismissFragment extends ThemedDialogFragment {

    /**
     * Written by hideSheet before the hide starts and read by dismissInternal after it ends, so
     * the delayed dismissal uses whichever variant the caller asked for.
     */
    private boolean allowStateLoss;

    private final class CollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
        public CollapseCallback() {}
        public void onSlide(View view, float v) {
            Intrinsics.checkNotNullParameter(view, "bottomSheet");
        }
        public void onStateChanged(View view, int i) {
            Intrinsics.checkNotNullParameter(view, "bottomSheet");
            if (i == 5) onSheetHidden(BottomSheetDismissFragment.this);
        }
    }

    public static final void onSheetHidden(BottomSheetDismissFragment dismissFragment) {
        dismissFragment.dismissInternal();
    }

    private final void dismissInternal() {
        // Goes straight to the superclass methods; calling this class's overrides would re-enter
        // tryHideSheet, find state 5 and loop back here without end.
        if (allowStateLoss) super.dismissAllowingStateLoss();
        else super.dismiss();
    }

    private final void hideSheet(BottomSheetBehavior behavior, boolean allowStateLoss) {
        this.allowStateLoss = allowStateLoss;
        // A sheet already in state 5 produces no further state change, so a callback would never
        // fire; dismiss immediately instead.
        if (behavior.getState() == 5) {
            dismissInternal();
        } else {
            behavior.addBottomSheetCallback(new CollapseCallback());
            behavior.setState(5);
        }
    }

    private final boolean tryHideSheet(boolean allowStateLoss) {
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog)) return false;
        BottomSheetBehavior behavior = ((BottomSheetDialog) dialog).getBehavior();
        Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
        if (!behavior.isHideable() || !((BottomSheetDialog) dialog).getDismissWithAnimation()) return false;
        hideSheet(behavior, allowStateLoss);
        return true;
    }

    @Override
    public void dismiss() {
        if (!tryHideSheet(false)) super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!tryHideSheet(true)) super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // getContext returns null while the fragment is not attached, and the dialog cannot be
        // built without a context.
        if (context == null) {
            String message = "Required value was null.";
            throw new IllegalArgumentException(message);
        }
        int theme = getTheme();
        return new BottomSheetDialog(context, theme);
    }
}
