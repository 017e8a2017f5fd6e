package app.aspectratio;

import java.util.List;

/**
 * Enables filtering a list of sizes by giving you a method where inputs are all the sizes and inside you can
 * filter out any unwanted ones.
 */
public interface SizeFilter {
  /**
   * Sorting filters return the given list reordered. Predicate filters return a new list.
   */
  List apply(List sizes);
}
