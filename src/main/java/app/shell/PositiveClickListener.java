/*
 * Dialog button listener that runs its action and then dismisses the dialog passed to onClick,
 * ignoring which button fired.
 */
package app.shell;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
  final kotlin.jvm.functions.Function0 action;

  PositiveClickListener(kotlin.jvm.functions.Function0 action) {
    this.action = action;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    action.invoke();
    dialog.dismiss();
  }
}
