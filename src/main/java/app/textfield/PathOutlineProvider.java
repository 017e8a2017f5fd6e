/*
 * Gives a view an outline shaped by ViewExtensionsKt.createHeartPath for the view's width and the
 * stored radius. It picks whichever Outline call the running API level supports.
 */
package app.textfield;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.loading.ViewExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PathOutlineProvider extends ViewOutlineProvider {
   public static final int DEFAULT_OFFSET = 0;
   private final int radius;

   public PathOutlineProvider(int radius) {
      this.radius = radius;
   }

   /** The Kotlin default: radius DEFAULT_OFFSET. */
   public PathOutlineProvider() {
      this(DEFAULT_OFFSET);
   }

   public PathOutlineProvider(int radius, int defaults, DefaultConstructorMarker marker) {
      // Kotlin default-argument constructor: when bit 0 of defaults is set, the radius argument is
      // ignored and DEFAULT_OFFSET is used instead.
      this((defaults & 1) != 0 ? DEFAULT_OFFSET : radius);
   }

   @Override
   public void getOutline(View view, Outline outline) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(outline, "outline");
      // Only the width is passed, so the path depends on the view's width alone and never on its
      // height.
      Path path = ViewExtensionsKt.createHeartPath(view.getWidth(), this.radius);
      // Outline.setPath exists only from API 30, so API 29 and below fall back to setConvexPath
      // when the path is convex, or else to the path's bounding rectangle.
      if (Build.VERSION.SDK_INT <= 29) {
         if (path.isConvex()) {
            outline.setConvexPath(path);
         } else {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            // setRect takes ints, so the float bounds are rounded; for example, bounds from 0.4 to
            // 99.6 become 0 to 100.
            outline.setRect(Math.round(bounds.left), Math.round(bounds.top),
                  Math.round(bounds.right), Math.round(bounds.bottom));
         }
      } else {
         outline.setPath(path);
      }

   }
}
