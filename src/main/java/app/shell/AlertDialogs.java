/*
 * Builds the app's alert dialogs. The buildDialog overloads create an AppCompat dialog with a
 * positive button, an optional negative button and a click action, and return it without showing
 * it. showConfirmDialog instead inflates a two-button layout into a Material dialog, wires
 * debounced listeners and shows it. The short overloads go through buildDialogWithDefaults, which
 * calls the full static buildDialog, so all dialog building sits in that one method.
 */
package app.shell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.LinearButtonsBinding;

import app.loading.DebouncedClickListener;

import app.resources.StringResources;
import app.resources.StyleIds;

import kotlin.jvm.internal.Intrinsics;

public final class AlertDialogs {
  public static final AlertDialogs instance = new AlertDialogs();

  private AlertDialogs() {
  }

  // Fills in the default for every argument whose bit is set in defaultsMask.
  public static androidx.appcompat.app.AlertDialog buildDialogWithDefaults(AlertDialogs alertDialogs, Context context, int titleRes, int messageRes, int positiveButtonRes, int negativeButtonRes, kotlin.jvm.functions.Function0 positiveAction, boolean negative, int defaultsMask, Object marker) {
    // Bits 8, 16, 32 and 64 each replace one argument: positive label, negative label, action
    // (with NoOpAction) and negative flag (with false); other bits are ignored, and title and
    // message always come from the caller. Example: mask 112 keeps the caller's positive label and
    // defaults the other three.
    return alertDialogs.buildDialog(context, titleRes, messageRes, (defaultsMask & 8) != 0 ? StringResources.defaultPositiveButton : positiveButtonRes, (defaultsMask & 16) != 0 ? StringResources.defaultNegativeButton : negativeButtonRes, (defaultsMask & 32) != 0 ? NoOpAction.instance : positiveAction, (defaultsMask & 64) != 0 ? false : negative);
  }

  // The short forms: default positive label, no negative button, no action.
  public final androidx.appcompat.app.AlertDialog buildDialog(Context context, int titleRes, int messageRes) {
    // Mask 120 sets all four bits, so the dialog has only the default positive button, whose click
    // just closes it; the zeros and null passed here are never read.
    return buildDialogWithDefaults(this, context, titleRes, messageRes, 0, 0, null, false, 8 | 16 | 32 | 64, null);
  }

  public final androidx.appcompat.app.AlertDialog buildDialog(Context context, int titleRes, int messageRes, int positiveButtonRes) {
    return buildDialogWithDefaults(this, context, titleRes, messageRes, positiveButtonRes, 0, null, false, 16 | 32 | 64, null);
  }

  public static androidx.appcompat.app.AlertDialog buildDialog(Context context, int titleRes, int messageRes, int positiveButtonRes, int negativeButtonRes, kotlin.jvm.functions.Function0 positiveAction, boolean negative) {
    Intrinsics.checkNotNullParameter(context, "context");
    // The action must be non-null; the short overloads meet this by defaulting it to NoOpAction.
    Intrinsics.checkNotNullParameter(positiveAction, "positiveAction");
    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, StyleIds.alertDialogTheme);
    builder.setTitle(titleRes);
    builder.setMessage(messageRes);
    builder.setPositiveButton(positiveButtonRes, new PositiveClickListener(positiveAction));
    // Without the flag no negative button is added, and negativeButtonRes is ignored.
    if (negative) {
      builder.setNegativeButton(negativeButtonRes, NegativeClickListener.instance);
    }
    androidx.appcompat.app.AlertDialog dialog = builder.create();
    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
    return dialog;
  }

  public static void showConfirmDialog(Context context, kotlin.jvm.functions.Function0 onConfirm) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
    LinearButtonsBinding binding = LinearButtonsBinding.inflate(LayoutInflater.from(context));
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    androidx.appcompat.app.AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, StyleIds.confirmDialogTheme).setView(binding.getRoot()).create();
    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
    View confirmButton = binding.confirmButton;
    Intrinsics.checkNotNullExpressionValue(confirmButton, "confirmButton");
    // The listeners are attached only after create() because each needs the dialog instance to
    // dismiss it; confirm runs onConfirm before closing.
    confirmButton.setOnClickListener(new DebouncedClickListener(300L, new ConfirmClickListener(onConfirm, dialog)));
    View cancelButton = binding.cancelButton;
    Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelButton");
    cancelButton.setOnClickListener(new DebouncedClickListener(300L, new CancelClickListener(dialog)));
    // Unlike buildDialog, this shows the dialog itself and returns nothing, so a caller cannot
    // keep or dismiss it later.
    dialog.show();
  }
}
