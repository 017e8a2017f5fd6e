/*
 * Draws a bitmap stretched to the drawable's bounds and clipped to a rounded rectangle of a fixed
 * radius. It paints the round rect with a shader of the bitmap whose matrix is rebuilt on each
 * draw. setBitmap swaps the shader and asks for a redraw, and nothing is drawn until it has been
 * called.
 */
package telvirix.hello.ui.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** RoundRectPictureView's drawable: the given bitmap drawn over the bounds with rounded corners of a radius. */
public class RoundRectDrawable extends Drawable {
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final RectF rect = new RectF();
   private final Matrix matrix = new Matrix();
   private Bitmap bitmap;
   private final float radius;

   public RoundRectDrawable() {
      this(0.0F);
   }

   public RoundRectDrawable(float radius) {
      this.radius = radius;
   }

   public void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      invalidateSelf();
   }

   public void getHitRect(Rect outRect) {
      outRect.set(getBounds());
   }

   @Override
   public void draw(Canvas canvas) {
      // This also guards bitmap, which is set together with the shader.
      if (paint.getShader() == null) return;
      rect.set(getBounds());
      // Each axis is scaled separately, so the aspect ratio is not kept: a 200x100 bitmap in
      // 100x100 bounds scales by 0.5 and 1.0.
      matrix.setScale(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
      matrix.postTranslate(rect.left, rect.top);
      paint.getShader().setLocalMatrix(matrix);
      canvas.drawRoundRect(rect, radius, radius, paint);
   }

   @Override
   public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
      invalidateSelf();
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      paint.setColorFilter(colorFilter);
      invalidateSelf();
   }

   @Override
   public int getOpacity() {
      // Translucent because the corners outside the radius stay transparent.
      return PixelFormat.TRANSLUCENT;
   }
}
