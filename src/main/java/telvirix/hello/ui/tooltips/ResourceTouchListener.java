/*
 * Reports where the title image was first touched as a left, centre or right string, posted to the
 * tooltip's SingleLiveEvent.
 */
package telvirix.hello.ui.tooltips;

import android.view.MotionEvent;
import android.view.View;

import app.binding.ThreadHeaderBinding3;

import app.resources.StringResources;

final class ResourceTouchListener implements View.OnTouchListener {
   final ThreadHeaderBinding3 binding;
   final TooltipView view;

   ResourceTouchListener(ThreadHeaderBinding3 binding, TooltipView view) {
      this.binding = binding;
      this.view = view;
   }

   // Reports which horizontal part of the title image was pressed.
   @Override
   public final boolean onTouch(View touchedView, MotionEvent event) {
      // Only ACTION_DOWN (0) is classified; moves and ups are ignored.
      if(event.getAction() == 0) {
         int width = this.binding.titleImageView.getWidth();
         float x = event.getX();
         float imageWidth = (float)width;
         // With a 1000 px wide image, x 270 counts as left, x 500 as centre and x 670 as right. A
         // zero width gives an infinite or NaN ratio, which falls through to right.
         if(x / imageWidth <= 0.27F) {
            this.view.getThreadTouchEventData().setValue(this.view.getResources().getString(StringResources.tooltip_touch_left));
         } else if(event.getX() / imageWidth < 0.67F) {
            this.view.getThreadTouchEventData().setValue(this.view.getResources().getString(StringResources.tooltip_touch_center));
         } else {
            this.view.getThreadTouchEventData().setValue(this.view.getResources().getString(StringResources.tooltip_touch_right));
         }
      }

      // Returning false leaves the touch unconsumed for other handlers.
      return false;
   }
}
