/*
 * Link movement method that remembers when each press starts and treats a release after at least
 * the system long-press timeout as handled, so the link click never runs. Other events go through
 * to LinkMovementMethod unchanged.
 */
package app.shell;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LongPressLinkMovementMethod extends LinkMovementMethod {
  private long lastTouchTime;
  private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();

  // A release after a long press is consumed so the link is not opened.
  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    int action = event.getAction();
    if (action != 0) {
      // Example: if the timeout is 500 ms, a release 600 ms after the press is consumed. Since
      // lastTouchTime starts at 0, a release with no recorded press is also consumed.
      if (action == 1 && System.currentTimeMillis() - lastTouchTime >= longPressTimeout) {
        return true;
      }
    } else {
      lastTouchTime = System.currentTimeMillis();
    }
    return super.onTouchEvent(widget, buffer, event);
  }
}
