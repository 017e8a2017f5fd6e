/*
 * Holds two points and a radius; the references are final, but the PointF objects stay mutable.
 */
package app.render;

import android.graphics.PointF;

public class TouchPoints {
  public final PointF first;
  public final PointF second;
  public final float radius;

  public TouchPoints(PointF first, PointF second, float radius) {
    this.first = first;
    this.second = second;
    this.radius = radius;
  }
}
