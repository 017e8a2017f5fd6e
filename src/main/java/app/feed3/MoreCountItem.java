/*
 * Immutable list item holding a total count and the number already visible, compared by value;
 * every instance reports the same id.
 */
package app.feed3;

import sections.ListItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Aggregated count for a section item that displays a "+22" badge.
 */
public final class MoreCountItem implements ListItem {
  private final long totalCount;
  private final int visibleCount;

  public MoreCountItem(long totalCount, int visibleCount) {
    this.totalCount = totalCount;
    this.visibleCount = visibleCount;
  }

  // Default-argument constructor: visibleCount falls back to 5 when bit 2 of the mask is set.
  public MoreCountItem(long totalCount, int visibleCount, int mask, DefaultConstructorMarker marker) {
    // Example: MoreCountItem(30, 9, 2, null) keeps the total of 30 but sets visibleCount to 5; a
    // mask of 0 keeps 9.
    this(totalCount, (mask & 2) != 0 ? 5 : visibleCount);
  }

  @Override
  public Long getId() {
    // All instances share the fixed id -35, so they cannot be told apart by id, only by equals.
    return Long.valueOf(-35L);
  }

  public final long getTotalCount() {
    return this.totalCount;
  }

  public final int getVisibleCount() {
    return this.visibleCount;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MoreCountItem)) {
      return false;
    }
    MoreCountItem that = (MoreCountItem) other;
    if (this.totalCount != that.totalCount) {
      return false;
    }
    return this.visibleCount == that.visibleCount;
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, so equal items hash equally.
    return Long.hashCode(this.totalCount) * 31 + Integer.hashCode(this.visibleCount);
  }

  @Override
  public String toString() {
    return "MoreCountItem(totalCount=" + this.totalCount + ", visibleCount=" + this.visibleCount + ")";
  }
}
