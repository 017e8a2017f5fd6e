package sections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import payloads.Payload;

import java.util.Objects;

/** A keyed change payload handed to a list row for a partial bind; the value is optional. */
public final class ItemPayload implements Payload {
    private final String key;
    private final Object value;

    public ItemPayload(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public ItemPayload(String key) {
        this(key, null);
    }

    /** Kotlin default-argument form: bit 2 of the mask drops the value. */
    public ItemPayload(String key, Object value, int mask, DefaultConstructorMarker marker) {
        this(key, (mask & 2) != 0 ? null : value);
    }

    public String getKey() {
        return key;
    }

    /** The key under the name some rows read it by. */
    public String getType() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemPayload && key.equals(((ItemPayload) other).key) && Objects.equals(value, ((ItemPayload) other).value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "ItemPayload(key=" + key + ", value=" + value + ")";
    }
}
