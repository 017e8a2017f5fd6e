/*
 * Immutable cache key pairing a flag with a timestamp. Without an equals override, two keys match
 * only if they are the same object.
 */
package app.key;

import events.CacheKey;

public final class TimedFlag implements CacheKey {
    private final boolean flag;
    private final long timestamp;

    public TimedFlag(long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
