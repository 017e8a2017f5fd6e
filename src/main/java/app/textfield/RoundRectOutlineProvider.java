/*
 * Sets a view's outline to a rounded rectangle shrunk by inset on every side, with corner radius
 * cornerRadius. For a 100×60 view with inset 4, the rectangle is (4, 4, 96, 56).
 */
package app.textfield;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
   private final int cornerRadius;
   private final int inset;

   public RoundRectOutlineProvider(int cornerRadius, int inset) {
      this.cornerRadius = cornerRadius;
      this.inset = inset;
   }

   @Override
   public void getOutline(View view, Outline outline) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(outline, "outline");
      outline.setRoundRect(0 + this.inset, 0 + this.inset, view.getWidth() - this.inset, view.getHeight() - this.inset, this.cornerRadius);
   }
}
