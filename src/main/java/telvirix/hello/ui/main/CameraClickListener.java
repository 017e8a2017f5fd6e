/*
 * Adapts a no-argument function into a click listener that calls it on each click, ignoring which
 * view was clicked.
 */
package telvirix.hello.ui.main;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CameraClickListener implements View.OnClickListener {
   final Function0 action;

   public CameraClickListener(Function0 function0) {
      this.action = function0;
   }

   @Override
   public final void onClick(View view) {
      this.action.invoke();
   }
}
