/*
 * Immutable width-and-height pair whose ordering compares areas while equality compares both
 * sides.
 */
package app.aspectratio;

public class Size implements Comparable {
  private final int width;
  private final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * Positive when this size has the larger area: 4x3 against 2x5 gives 12 - 10 = 2.
   */
  public int compareArea(Size other) {
    return this.width * this.height - other.width * other.height;
  }

  public Size transpose() {
    return new Size(this.height, this.width);
  }

  public int getHeight() {
    return this.height;
  }

  /**
   * Equal areas give 0, so 2x3 and 3x2 compare as equal even though equals tells them apart.
   */
  public int compareTo(Object other) {
    Size otherDim = (Size) other;
    int i1 = this.compareArea(otherDim);
    return i1;
  }

  public int getWidth() {
    return this.width;
  }

  public boolean equals(Object other) {
    if (null == other) {
      return false;
    } else if (this == other) {
      return true;
    } else if (other instanceof Size) {
      Size otherSize = (Size) other;
      return this.width == otherSize.width && this.height == otherSize.height;
    } else {
      return false;
    }
  }

  public int hashCode() {
    // Width is rotated by 16 bits before the XOR: 1x2 gives 65536 ^ 2 = 65538.
    return this.height ^ (this.width << 16 | this.width >>> 16);
  }

  public String toString() {
    return this.width + "x" + this.height;
  }
}
