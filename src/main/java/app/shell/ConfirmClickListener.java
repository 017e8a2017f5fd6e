/*
 * Click listener that runs its action and then dismisses its dialog; if the action throws, the
 * dismiss is skipped and the dialog stays open.
 */
package app.shell;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
  final kotlin.jvm.functions.Function0 action;

  final androidx.appcompat.app.AlertDialog dialog;

  public ConfirmClickListener(kotlin.jvm.functions.Function0 action, androidx.appcompat.app.AlertDialog dialog) {
    this.action = action;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    action.invoke();
    dialog.dismiss();
  }
}
