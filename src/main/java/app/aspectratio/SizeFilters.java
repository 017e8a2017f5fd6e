package app.aspectratio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SizeFilters {

  /** Applies a list of filters until one returns a non-empty list or no more filters left. */
  public static SizeFilter firstNonEmpty(SizeFilter... filters) {
    return new FirstNonEmpty(filters);
  }

  /** Applies a list of filter in sequence. */
  public static SizeFilter sequence(SizeFilter... filters) {
    return new Sequence(filters);
  }

  /** Keeps the sizes whose aspect ratio lies within {@code tolerance} of the given ratio. */
  public static SizeFilter aspectRatio(AspectRatio ratio, float tolerance) {
    // The target ratio is computed once, when the filter is built, not once per size.
    float ratioAsFloat = ratio.getRatio();
    return SizeFilters.filter((size) -> {
        // Going through of() leaves the float value unchanged, but it caches one instance per
        // distinct ratio seen.
        AspectRatio candidate = AspectRatio.of(size.getWidth(), size.getHeight());
        float candidateValue = candidate.getRatio();
        return candidateValue >= ratioAsFloat - tolerance && candidateValue <= ratioAsFloat + tolerance;
    });
  }

  /** Keeps the sizes whose area is at least {@code minArea}. */
  public static SizeFilter minArea(int minArea) {
    return filter(sizePredicate -> {
      // The area is an int product. For example, 1920x1080 gives 2073600.
      int area = sizePredicate.getHeight() * sizePredicate.getWidth();
      return area >= minArea;
    });
  }

  /** Keeps the sizes whose area is at most {@code maxArea}. */
  public static SizeFilter maxArea(int maxArea) {
    return filter(sizePredicate -> {
      int area = sizePredicate.getHeight() * sizePredicate.getWidth();
      return area <= maxArea;
    });
  }

  /** Keeps the sizes whose height is at least {@code minHeight}. */
  public static SizeFilter minHeight(int minHeight) {
    return filter(sizePredicate -> sizePredicate.getHeight() >= minHeight);
  }

  /** Keeps the sizes whose width is at least {@code minWidth}. */
  public static SizeFilter minWidth(int minWidth) {
    return filter(sizePredicate -> sizePredicate.getWidth() >= minWidth);
  }

  /** Keeps the sizes whose height is at most {@code maxHeight}. */
  public static SizeFilter maxHeight(int maxHeight) {
    return filter(sizePredicate -> sizePredicate.getHeight() <= maxHeight);
  }

  /** Keeps the sizes whose width is at most {@code maxWidth}. */
  public static SizeFilter maxWidth(int maxWidth) {
    return filter(sizePredicate -> sizePredicate.getWidth() <= maxWidth);
  }

  public static SizeFilter sortAscending() {
    return new SizeFilter() {
      @Override
      public List apply(List sizes) {
        // Sorts the caller's list in place by area and returns that same list. An unmodifiable
        // list throws UnsupportedOperationException.
        Collections.sort(sizes);
        return sizes;
      }
    };
  }

  public static SizeFilter sortDescending() {
    return new SizeFilter() {
      @Override
      public List apply(List sizes) {
        Collections.sort(sizes);
        // The sort is stable, so after the reverse, sizes of equal area end up in the opposite of
        // their input order.
        Collections.reverse(sizes);
        return sizes;
      }
    };
  }

  public static SizeFilter filter(SizePredicate sizePredicate) {
    return new PredicateFilter(sizePredicate);
  }

  /** Decides whether a size is kept. */
  public interface SizePredicate {

    boolean test(Size size);
  }

  /** Runs a series of filters and return the first one that yields a non-empty list. */
  private static class FirstNonEmpty implements SizeFilter {
    private SizeFilter[] filters;

    private FirstNonEmpty(SizeFilter... filters) {
      this.filters = filters;
    }

    @Override
    public List apply(List sizes) {
      List result = null;
      for (SizeFilter filter : filters) {
        result = filter.apply(sizes);
        // Stops at the first non-empty result. If all are empty, the last filter's empty list is
        // returned.
        if (!result.isEmpty()) {
          break; // yay we found an acceptable list.
        }
      }
      // result is null only when no filters were given.
      return result == null ? new ArrayList() : result;
    }
  }

  /** Sequence of filters, each filter affects a corresponding intermediate result on the next */
  private static class Sequence implements SizeFilter {
    private SizeFilter[] filters;

    private Sequence(SizeFilter... filters) {
      this.filters = filters;
    }

    @Override
    public List apply(List sizes) {
      List candidates = sizes;
      for (SizeFilter filter : filters) {
        // Each filter sees only what the previous one returned, so order matters.
        candidates = filter.apply(candidates);
      }
      // With no filters, the input list itself is returned.
      return candidates;
    }
  }

  /** A filter that is backed by a size predicate. */
  private static class PredicateFilter implements SizeFilter {

    private SizePredicate predicate;

    private PredicateFilter(SizePredicate predicate) {
      this.predicate = predicate;
    }

    @Override
    public List apply(List sizes) {
      // Always builds a new list in input order and leaves the input untouched.
      List filtered = new ArrayList();
      // An element that is not a Size throws ClassCastException here.
      for (Size size : (List<Size>) sizes) {
        if (predicate.test(size)) {
          filtered.add(size);
        }
      }
      return filtered;
    }
  }
}
