/*
 * CacheKey wrapping one immutable long value; equals and hashCode keep Object's identity defaults.
 */
package app.time;

import events.CacheKey;

public final class StartTimestamp implements CacheKey {

  private final long value;

  public StartTimestamp(long value) {
    this.value = value;
  }

  public final long getValue() {
    return this.value;
  }
}
