/*
 * Positions a tooltip bubble against the tip point of a TooltipConfig once the bubble has been
 * measured, then slides it vertically by a pixel offset. TooltipView.show creates it with a 10 dp
 * offset and posts it on the bubble's root. The tip point and the small per-placement nudges are
 * in dp and are converted by dpToPx, while measured widths and heights are in pixels. The offset
 * is a shared FloatRef that the top placements negate before both the placement and the slide read
 * it.
 */
package telvirix.hello.ui.tooltips;

import android.animation.ObjectAnimator;
import android.view.View;

import app.binding.ThreadHeaderBinding3;

import kotlin.jvm.internal.Ref;

import app.loading.ViewExtensionsKt;

final class ArrowPositionRunnable implements Runnable {
   final TooltipConfig config;
   final ThreadHeaderBinding3 binding;
   final TooltipView view;
   final Ref.FloatRef offset;

   ArrowPositionRunnable(TooltipConfig config, ThreadHeaderBinding3 binding, TooltipView view, Ref.FloatRef offset) {
      this.config = config;
      this.binding = binding;
      this.view = view;
      this.offset = offset;
   }

   // Places the bubble next to the tip point, then slides it by the offset.
   @Override
   public final void run() {
      switch(this.config.getPlacement()) {
      case BOTTOM_CENTER:
         // Centres horizontally on the tip. With the tip at 200 px and a measured width of 121,
         // integer halving gives 60, so x becomes 140. The bubble then sits offset pixels above
         // the tip.
         this.binding.getRoot().setX(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getFirst()).floatValue()) - this.binding.getRoot().getMeasuredWidth() / 2);
         this.binding.getRoot().setY(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getSecond()).floatValue()) - this.binding.getRoot().getMeasuredHeight() - this.offset.element);
         break;
      case TOP_LEFT: {
         Ref.FloatRef shift = this.offset;
         // Negating flips the slide: y becomes tip plus offset, below the tip, and the slide
         // target becomes y minus offset.
         shift.element = -shift.element;
         this.binding.getRoot().setX(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getFirst()).floatValue() - 10.0F));
         this.binding.getRoot().setY(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getSecond()).floatValue()) - this.offset.element);
         break;
      }
      case BOTTOM_RIGHT:
         // The 14 dp nudge is added before converting, so the right edge lands 14 dp right of the
         // tip; the bottom edge lands 8 dp above it.
         this.binding.getRoot().setX(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getFirst()).floatValue() + 14.0F) - this.binding.getRoot().getMeasuredWidth());
         this.binding.getRoot().setY(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getSecond()).floatValue() - 8.0F) - this.binding.getRoot().getMeasuredHeight());
         break;
      case TOP_LEFT_VERTICAL: {
         Ref.FloatRef shift = this.offset;
         shift.element = -shift.element;
         this.binding.getRoot().setX(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getFirst()).floatValue() - 30.0F));
         this.binding.getRoot().setY(ViewExtensionsKt.dpToPx(this.view, ((Number)this.config.getTipPosition().getSecond()).floatValue() - 2.0F) - this.offset.element);
         break;
      }
      }

      ObjectAnimator animator = ObjectAnimator.ofFloat(this.view.getBinding().getRoot(), View.TRANSLATION_Y, new float[]{this.view.getBinding().getRoot().getY(), this.view.getBinding().getRoot().getY() + this.offset.element});
      // The slide waits 800 ms and then lasts 400 ms, from the current y to y plus the offset.
      animator.setStartDelay(800L);
      animator.setDuration(400L);
      animator.start();
   }
}
