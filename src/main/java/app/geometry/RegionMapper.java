/*
 * Maps points between coordinate spaces and wraps a rectangle and priority into a result.
 */
package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

public interface RegionMapper {

  PointF mapPoint(PointF point);

  Object createResult(RectF bounds, int gravity);
}
