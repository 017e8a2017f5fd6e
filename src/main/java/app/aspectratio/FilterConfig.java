/*
 * Turns styled attributes into two size filters, a primary and a secondary, each built the same
 * way from its own attribute set. For each set, every attribute that is present adds one filter in
 * a fixed order: width, height and area bounds first, then an exact aspect-ratio match, then the
 * sort flags. The collected filters run as one sequence, and a set with no filters at all falls
 * back to a descending sort. Sorting goes through Size.compareTo, so sizes are ordered by area.
 */
package app.aspectratio;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

import resources.FilterStyleable;

/** Builds a primary and a secondary size filter from styled attributes. */
public class FilterConfig {

  private SizeFilter primaryFilter;
  private SizeFilter secondaryFilter;

  /**
   * Predicate filters return a fresh list, but a sort that runs before any predicate filter sorts
   * the list it is given in place. That includes the empty-set fallback, which sorts the caller's
   * list.
   */
  public FilterConfig(TypedArray attributes) {
    List filters = new ArrayList(3);
    if (attributes.hasValue(FilterStyleable.PRIMARY_MIN_WIDTH)) {
      filters.add(SizeFilters.minWidth(attributes.getInteger(FilterStyleable.PRIMARY_MIN_WIDTH, 0)));
    }
    if (attributes.hasValue(FilterStyleable.PRIMARY_MAX_WIDTH)) {
      filters.add(SizeFilters.maxWidth(attributes.getInteger(FilterStyleable.PRIMARY_MAX_WIDTH, 0)));
    }
    if (attributes.hasValue(FilterStyleable.PRIMARY_MIN_HEIGHT)) {
      filters.add(SizeFilters.minHeight(attributes.getInteger(FilterStyleable.PRIMARY_MIN_HEIGHT, 0)));
    }
    if (attributes.hasValue(FilterStyleable.PRIMARY_MAX_HEIGHT)) {
      filters.add(SizeFilters.maxHeight(attributes.getInteger(FilterStyleable.PRIMARY_MAX_HEIGHT, 0)));
    }
    if (attributes.hasValue(FilterStyleable.PRIMARY_MIN_AREA)) {
      filters.add(SizeFilters.minArea(attributes.getInteger(FilterStyleable.PRIMARY_MIN_AREA, 0)));
    }
    if (attributes.hasValue(FilterStyleable.PRIMARY_MAX_AREA)) {
      filters.add(SizeFilters.maxArea(attributes.getInteger(FilterStyleable.PRIMARY_MAX_AREA, 0)));
    }
    // The string goes through AspectRatio.parse, which throws NumberFormatException unless it
    // holds exactly two colon-separated integers. Tolerance zero keeps only sizes whose reduced
    // ratio gives the same float, so 16:9 keeps 1920x1080 and 1280x720 but drops 1280x768, which
    // reduces to 5:3.
    if (attributes.hasValue(FilterStyleable.PRIMARY_ASPECT_RATIO)) {
      filters.add(SizeFilters
              .aspectRatio(AspectRatio.parse(attributes.getString(FilterStyleable.PRIMARY_ASPECT_RATIO))
              , .0f));
    }
    // The sort flags are read with a false default instead of being guarded by hasValue. If both
    // flags are set, the ascending sort runs first and the descending one then re-sorts and
    // reverses, so descending wins.
    if (attributes.getBoolean(FilterStyleable.PRIMARY_SORT_ASCENDING, false)) {
      filters.add(SizeFilters.sortAscending());
    }
    if (attributes.getBoolean(FilterStyleable.PRIMARY_SORT_DESCENDING, false)) {
      filters.add(SizeFilters.sortDescending());
    }
    // Checked after all the adds, so the fallback applies only when no attribute of this set added
    // a filter.
    primaryFilter = filters.isEmpty()
        ? SizeFilters.sortDescending()
        : SizeFilters.sequence((SizeFilter[]) filters.toArray(new SizeFilter[0]));

    // This repeats the steps above for the secondary attributes. toArray already copied the
    // primary filters into the sequence's array, so the list is simply replaced.
    filters = new ArrayList(3);
    if (attributes.hasValue(FilterStyleable.SECONDARY_MIN_WIDTH)) {
      filters.add(SizeFilters.minWidth(attributes.getInteger(FilterStyleable.SECONDARY_MIN_WIDTH, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_MAX_WIDTH)) {
      filters.add(SizeFilters.maxWidth(attributes.getInteger(FilterStyleable.SECONDARY_MAX_WIDTH, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_MIN_HEIGHT)) {
      filters.add(SizeFilters.minHeight(attributes.getInteger(FilterStyleable.SECONDARY_MIN_HEIGHT, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_MAX_HEIGHT)) {
      filters.add(SizeFilters.maxHeight(attributes.getInteger(FilterStyleable.SECONDARY_MAX_HEIGHT, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_MIN_AREA)) {
      filters.add(SizeFilters.minArea(attributes.getInteger(FilterStyleable.SECONDARY_MIN_AREA, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_MAX_AREA)) {
      filters.add(SizeFilters.maxArea(attributes.getInteger(FilterStyleable.SECONDARY_MAX_AREA, 0)));
    }
    if (attributes.hasValue(FilterStyleable.SECONDARY_ASPECT_RATIO)) {
      filters.add(
          SizeFilters.aspectRatio(
              AspectRatio.parse(attributes.getString(FilterStyleable.SECONDARY_ASPECT_RATIO)),
              0.0f));
    }
    if (attributes.getBoolean(FilterStyleable.SECONDARY_SORT_ASCENDING, false)) {
      filters.add(SizeFilters.sortAscending());
    }
    if (attributes.getBoolean(FilterStyleable.SECONDARY_SORT_DESCENDING, false)) {
      filters.add(SizeFilters.sortDescending());
    }
    secondaryFilter = filters.isEmpty()
            ? SizeFilters.sortDescending()
            : SizeFilters.sequence((SizeFilter[]) filters.toArray(new SizeFilter[0]));
  }

  public SizeFilter getPrimaryFilter() {
    return primaryFilter;
  }

  public SizeFilter getSecondaryFilter() {
    return secondaryFilter;
  }
}
