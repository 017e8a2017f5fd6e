/*
 * A rectangle in image coordinates paired with an integer priority, plus helpers that derive new
 * candidates from it. It can be clipped to another rectangle or to the image, or mapped through a
 * RegionMapper to the bounding box of its four mapped corners. Each derived candidate gets a new
 * RectF and keeps the original priority, and ordering puts higher priority first.
 */
package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import app.aspectratio.Size;

class Candidate implements Comparable {

  final RectF bounds;

  final int priority;

  Candidate(RectF bounds, int priority) {
    this.bounds = bounds;
    this.priority = priority;
  }

  /**
   * Grows the rectangle in place just enough to contain the point.
   */
  private void expandBounds(RectF bounds, PointF traetPoint) {
    bounds.left = Math.min(bounds.left, traetPoint.x);
    bounds.top = Math.min(bounds.top, traetPoint.y);
    bounds.right = Math.max(bounds.right, traetPoint.x);
    bounds.bottom = Math.max(bounds.bottom, traetPoint.y);
  }

  Candidate intersect(RectF with) {
    RectF clipped = new RectF();
    // Overlap takes the larger left and top edges and the smaller right and bottom edges; for
    // example, bounds (0,0,10,10) with (5,5,20,20) gives (5,5,10,10).
    clipped.set(
        Math.max(with.left, bounds.left),
        Math.max(with.top, bounds.top),
        Math.min(with.right, bounds.right),
        Math.min(with.bottom, bounds.bottom));
    return new Candidate(clipped, priority);
  }

  Candidate clipToImage(Size imageSize) {
    // The image spans from the origin to its width and height, so clipping drops any part at
    // negative coordinates or past the far edges.
    RectF imageRect = new RectF(0, 0, imageSize.getWidth(), imageSize.getHeight());
    return intersect(imageRect);
  }

  // Higher priority sorts first.
  public int compareDescending(Candidate target) {
    // Negating the ascending comparison reverses it: priority 5 against 3 yields -1, so 5 sorts
    // before 3.
    return -Integer.valueOf(priority).compareTo(target.priority);
  }

  @Override
  public int compareTo(Object o) {
    return compareDescending((Candidate) o);
  }

  // Maps all four corners and takes their bounding box; each mapped point is reused for the next corner.
  Candidate transform(RegionMapper mapper) {
    // Starts inverted at the float extremes, so the first expandBounds call sets all four edges to
    // the first mapped point.
    RectF transformedBounds = new RectF(
        Float.MAX_VALUE,
        Float.MAX_VALUE,
        -Float.MAX_VALUE,
        -Float.MAX_VALUE);
    PointF point = new PointF();

    point.set(bounds.left, bounds.top);
    PointF tmp = mapper.mapPoint(point);
    expandBounds(transformedBounds, tmp);

    tmp.set(bounds.right, bounds.top);
    tmp = mapper.mapPoint(tmp);
    expandBounds(transformedBounds, tmp);

    tmp.set(bounds.right, bounds.bottom);
    tmp = mapper.mapPoint(tmp);
    expandBounds(transformedBounds, tmp);

    tmp.set(bounds.left, bounds.bottom);
    tmp = mapper.mapPoint(tmp);
    expandBounds(transformedBounds, tmp);

    return new Candidate(transformedBounds, priority);
  }
}
