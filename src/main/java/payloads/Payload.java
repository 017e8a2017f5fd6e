package payloads;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

/** A keyed change payload for a partial bind of a row, with an optional value (e.g. the id of the comment whose reactions changed). */
public class Payload {
    private final String key;
    private final Object value;

    public Payload(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Payload(String key) {
        this(key, null);
    }

    /** Kotlin default-argument form: bit 2 of the mask drops the value. */
    public Payload(String key, Object value, int mask, DefaultConstructorMarker marker) {
        this(key, (mask & 2) != 0 ? null : value);
    }

    public final String getKey() {
        return key;
    }

    public final Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && key.equals(((Payload) other).key) && Objects.equals(value, ((Payload) other).value);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(key=" + key + ", value=" + value + ")";
    }
}
