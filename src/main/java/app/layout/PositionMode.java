/*
 * Two positioning modes: ABSOLUTE, or RELATIVE_TO_SENSOR.
 */
package app.layout;

public enum PositionMode {
  ABSOLUTE,

  RELATIVE_TO_SENSOR
}
