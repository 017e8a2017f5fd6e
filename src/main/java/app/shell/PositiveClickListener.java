package app.shell;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
  final pm.a_2 action;

  PositiveClickListener(pm.a_2 action) {
    this.action = action;
  }

  /**
   * The action runs before dismiss, so if it throws, the dialog stays open.
   */
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    action.invoke();
    dialog.dismiss();
  }
}
