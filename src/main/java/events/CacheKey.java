package events;

/**
 * Marker of the values posted on the {@link EventBus} (keys, flags, timestamps, media events).
 */
public interface CacheKey {
}
