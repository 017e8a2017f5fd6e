package app.layout;

/**
 * Enum with possible coordinate spaces.
 */
public enum CoordinateSpace {
  /**
   * Ordinals follow declaration order, from BASE at 0 to OUTPUT at 3.
   */
  BASE,
  SENSOR,
  VIEW,
  OUTPUT
}
