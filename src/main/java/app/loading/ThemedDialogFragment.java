/*
 * Builds an AppCompatDialog with the fragment's theme and, in setupDialog, applies window setup by
 * style. Styles 1 and 2 request window feature 1; style 3 also adds window flags 24 before the
 * same request, and other styles change nothing.
 */
package app.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public class ThemedDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getContext(), getTheme());
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The cast holds for any dialog extending AppCompatDialog, including the BottomSheetDialog
        // the subclass creates; any other Dialog type throws here.
        AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
        if (style == 1 || style == 2) {
            appCompatDialog.supportRequestWindowFeature(1);
        } else if (style == 3) {
            Window window = appCompatDialog.getWindow();
            if (window != null) {
                window.addFlags(24);
            }
            appCompatDialog.supportRequestWindowFeature(1);
        }
    }
}
