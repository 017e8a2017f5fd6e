/*
 * Coil transformation that crops a bitmap to a side×side square, where side is the shorter edge,
 * and keeps only the pixels inside the path from ViewExtensionsKt.createHeartPath. The cache key
 * is the class name, and every instance compares equal to every other one, so Coil treats them all
 * as one transformation.
 */
package app.textfield;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.loading.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CircleCropTransformation implements coil.transform.Transformation {
   private final String transformationId;

   public CircleCropTransformation() {
      String name = CircleCropTransformation.class.getName();
      Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
      this.transformationId = name;
   }

   @Override
   public String getCacheKey() {
      return this.transformationId;
   }

   @Override
   public Object transform(Bitmap bitmap, coil.size.Size size, kotlin.coroutines.Continuation continuation) {
      // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, which smooths both the path edge
      // and the bitmap draw.
      Paint paint = new Paint(3);
      int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
      float center = side / 2.0F;
      Bitmap.Config sourceConfig = bitmap.getConfig();
      Bitmap.Config config = sourceConfig;
      // getConfig can return null, and in that case ARGB_8888 is used so the output has an alpha
      // channel for the mask.
      if (sourceConfig == null) {
         config = Bitmap.Config.ARGB_8888;
      }

      Bitmap output = Bitmap.createBitmap(side, side, config);
      Intrinsics.checkNotNullExpressionValue(output, "createBitmap(width, height, config)");
      Canvas canvas = new Canvas(output);
      canvas.drawPath(ViewExtensionsKt.createHeartPath(side), paint);
      float divisor = 2;
      // SRC_IN keeps the source bitmap only where the path has already been drawn, so the path
      // must be drawn before the bitmap.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      // Centers the source on the square. For a 200×100 bitmap, side is 100 and center is 50, so
      // the bitmap is drawn at (-50, 0) and only its middle 100 columns remain.
      canvas.drawBitmap(bitmap, center - bitmap.getWidth() / divisor, center - bitmap.getHeight() / divisor, paint);
      return output;
   }

   @Override
   public boolean equals(Object other) {
      return this == other || other instanceof CircleCropTransformation;
   }

   @Override
   public int hashCode() {
      return CircleCropTransformation.class.hashCode();
   }
}
