/*
 * Click listener that only dismisses the dialog it was built with, ignoring the clicked view.
 */
package app.shell;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
  final androidx.appcompat.app.AlertDialog dialog;

  public CancelClickListener(androidx.appcompat.app.AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }
}
