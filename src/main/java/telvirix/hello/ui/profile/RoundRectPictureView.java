/*
 * Shows a RoundRectDrawable in place of an image at 0.8 alpha. On first layout the drawable gets a
 * bitmap of the view's size, painted in one solid colour. Touch bounds come from the drawable's
 * hit rect, and animateAlpha fades the whole view to a target alpha after a delay.
 */
package telvirix.hello.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundRectPictureView extends AppCompatImageView implements View.OnLayoutChangeListener {
   private Paint paint;
   RoundRectDrawable drawable;

   public RoundRectPictureView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.paint = new Paint();
      this.paint.setColor(-16777216);
      this.drawable = new RoundRectDrawable();
      this.addOnLayoutChangeListener(this);
      this.setImageDrawable(this.drawable);
      this.setAlpha(0.8F);
   }

   private Bitmap createBitmap(int width, int height) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawRect(0.0F, 0.0F, (float)width, (float)height, this.paint);
      return bitmap;
   }

   public void animateAlpha(float to, int delay, int duration) {
      this.animate().setStartDelay((long)delay).alpha(to).setDuration((long)duration).start();
   }

   @Override
   public void getHitRect(Rect outRect) {
      this.drawable.getHitRect(outRect);
   }

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removing the listener first makes the bitmap a one-time step: later size changes keep the
      // first bitmap.
      this.removeOnLayoutChangeListener(this);
      // The size comes from the view's width and height. For example, a 300×200 view gives a 300×200
      // bitmap.
      this.drawable.setBitmap(this.createBitmap(right - left, bottom - top));
   }

   /**
    * Replaces the drawable, so call it before the first layout; after that the listener is gone
    * and the new drawable gets no bitmap from it.
    */
   public void setRadiusF(float radius) {
      this.drawable = new RoundRectDrawable(radius);
      this.setImageDrawable(this.drawable);
      this.setAlpha(0.8F);
   }
}
