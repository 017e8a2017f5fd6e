package app.aspectratio;

import java.util.HashMap;

/** The aspect ratio is a value defined by width and height. */
public class AspectRatio implements Comparable {

  /** Mapping from {@code toString()} to actual instance, cache. */
  static final HashMap CACHE = new HashMap(16);
  private final int width;
  private final int height;

  private AspectRatio(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** Calculates the greatest common divisor (gcd). */
  private static int gcd(int a, int b) {
    // Euclid's algorithm. For gcd(4, 6) the pairs go 4,6 then 6,4 then 4,2 then 2,0, and it
    // returns 2. It returns 0 only when both inputs are 0. Mixed signs can give a negative result,
    // e.g. gcd(4, -6) is -2.
    while (true) {
      int temp = a;
      a = b;
      if (a == 0) return temp;
      b = temp % a;
    }
  }

  /**
   * Obtains an instance of {@code AspectRatio} from a width and height.
   *
   * <p>This returns the simplified form of the ratio. For example, 4:6 will be simplified to 2:3
   * when returned by this method.
   *
   * @param width the width.
   * @param height the height.
   */
  public static AspectRatio of(int width, int height) {
    int gcd = gcd(width, height);
    // A gcd of 0 or below skips the division. This avoids dividing by zero for 0:0 and leaves
    // negative cases unsimplified.
    if (gcd > 0) {
      width /= gcd;
    }
    if (gcd > 0) {
      height /= gcd;
    }
    // The key matches toString(), so each simplified ratio shares one cached instance.
    String key = width + ":" + height;
    AspectRatio cachedInstance = (AspectRatio) CACHE.get(key);
    if (cachedInstance == null) {
      cachedInstance = new AspectRatio(width, height);
      CACHE.put(key, cachedInstance);
    }
    return cachedInstance;
  }

  /**
   * Obtains an instance of {@code AspectRatio} from a Size.
   *
   * @param size the size.
   */
  public static AspectRatio ofSize(Size size) {
    return of(size.getWidth(), size.getHeight());
  }

  public static AspectRatio parse(String ratio) {
    // "16:9" splits into [16, 9]. A wrong number of parts or a non-integer part both surface as
    // NumberFormatException.
    String[] values = ratio.split(":");
    if (values.length != 2) {
      throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
    }
    int w = Integer.parseInt(values[0]);
    int h = Integer.parseInt(values[1]);
    return of(w, h);
  }

  /**
   * Compares this aspect ratio with another aspect ratio - based on the float ratio.
   *
   * @param other the other ratio to compare with.
   */
  public int compareValue(AspectRatio other) {
    return Float.compare(this.getRatio(), other.getRatio());
  }

  /**
   * Returns another {@code AspectRatio} representing the inverse of the present one, that is for an
   * aspect ratio represented by (1x2), the new aspect ration would be (2x1).
   *
   * @return the computed aspect ratio, that should match new dimensions with the current ratio.
   */
  public AspectRatio inverse() {
    return of(height, width);
  }

  /**
   * Implementation of the Comparable interface.
   *
   * <p>This implementation is consistent with equals.
   *
   * @param o the other object to compare.
   */
  @Override
  public int compareTo(Object o) {
    AspectRatio other = (AspectRatio) o;
    return compareValue(other);
  }

  public boolean matches(Size size, float tolerance) {
    float diff = Math.abs(this.getRatio() - ofSize(size).getRatio());
    return diff <= tolerance;
  }

  /**
   * Returns a boolean checking whether the present aspect ratio is equal to another.
   *
   * @param other the other ratio to compare with.
   */
  @Override
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }
    if (this == other) {
      return true;
    }
    if (other instanceof AspectRatio) {
      // Equality compares the float ratios, the same basis as compareTo and hashCode.
      return this.getRatio() == ((AspectRatio) other).getRatio();
    }
    return false;
  }

  /** Returns the float representation of the aspect ratio. */
  public float getRatio() {
    // This is float division, so a height of 0 gives Infinity, or NaN for 0:0, instead of
    // throwing.
    return (float) width / (float) height;
  }

  @Override
  public int hashCode() {
    return Float.floatToIntBits(getRatio());
  }

  /** The string representation of the aspect ratio. */
  public String toString() {
    return width + ":" + height;
  }
}
