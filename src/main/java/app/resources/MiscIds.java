/*
 * Holds two mutable static int ids, one for a theme and one for an animation.
 */
package app.resources;

public abstract class MiscIds {
  public static int themeId = 2130771999;
  public static int highlightAnimation = 2130837504;
}
