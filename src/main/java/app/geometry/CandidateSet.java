/*
 * Builds a small list of prioritized rectangles around a point or a region of an image, clips them
 * to the image, and turns them into caller-defined results through a RegionMapper. forPoint calls
 * forPointRadius, which calls forRegion. That produces the region at full priority and, for
 * features, a 1.5 times larger rectangle around the same centre. topN sorts the set's own list in
 * place and maps every entry before trimming.
 */
package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

import app.aspectratio.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CandidateSet {

  final List candidates;

  private CandidateSet(List candidates) {
    this.candidates = candidates;
  }

  /**
   * Centres a width by height rectangle on the point; half the size goes on each side.
   */
  private static RectF rectAround(PointF aroundPoint, float width, float height) {
    return new RectF(
        aroundPoint.x - width / 2,
        aroundPoint.y - height / 2,
        aroundPoint.x + width / 2,
        aroundPoint.y + height / 2);
  }

  public static CandidateSet forRegion(Size imageSize, RectF rect, int baseGravity, boolean isFeature) {
    List candidates = new ArrayList<>();
    PointF center = new PointF(rect.centerX(), rect.centerY());
    float width = rect.width();
    float height = rect.height();

    // The region itself at the full base priority.
    candidates.add(new Candidate(rect, baseGravity));

    if (isFeature) {
      // A wider area around the region, with a tenth of the weight.
      float factor = 1.5f;
      // Rounded to an int: a base of 1000 gives 100, and a base of 15 gives round(1.5) = 2.
      candidates.add(new Candidate(rectAround(center, width * factor, height * factor),
          Math.round(baseGravity * 0.1f)));
    }

    List clippedCandidates = new ArrayList<>();
    for (Candidate candidate : (List<Candidate>) candidates) {
      clippedCandidates.add(candidate.clipToImage(imageSize));
    }

    return new CandidateSet(clippedCandidates);
  }

  public static CandidateSet forPoint(Size imageSize, PointF point) {
    return forPointRadius(imageSize, point, 1000);
  }

  public static CandidateSet forPointRadius(Size imageSize, PointF point, int baseGravity) {
    // A box of 5% of each image dimension; a 2000 by 1000 image gives 100 by 50 around the point.
    float width = imageSize.getWidth() * 0.05f;
    float height = imageSize.getHeight() * 0.05f;
    RectF rect = rectAround(point, width, height);
    return forRegion(imageSize, rect, baseGravity, true);
  }

  public List topN(int n, RegionMapper mapper) {
    List list = new ArrayList<>();
    // Sorting changes the order of this set's own list, and later calls see that order.
    Collections.sort(candidates);
    for (Candidate candidate : (List<Candidate>) candidates) {
      list.add(mapper.createResult(candidate.bounds, candidate.priority));
    }
    // A sublist view of the mapped list; an n above the size returns everything, and a negative n
    // makes subList throw IndexOutOfBoundsException.
    return list.subList(0, Math.min(n, list.size()));
  }

  public CandidateSet transformAll(RegionMapper mapper) {
    List list = new ArrayList<>();
    for (Candidate candidate : (List<Candidate>) candidates) {
      // Transformed candidates are not clipped again to any image bounds.
      list.add(candidate.transform(mapper));
    }
    return new CandidateSet(list);
  }
}
