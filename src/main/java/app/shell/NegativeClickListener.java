/*
 * Stateless singleton that only dismisses whichever dialog was clicked, so one instance serves
 * every dialog.
 */
package app.shell;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
  public static final NegativeClickListener instance = new NegativeClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
