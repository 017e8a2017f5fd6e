package sections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import payloads.Payload;

/** The change payload of a ListItem row (a Payload; some rows read its key as the type). */
public final class ItemPayload extends Payload {
    public ItemPayload(String key, Object value) {
        super(key, value);
    }

    public ItemPayload(String key) {
        super(key);
    }

    public ItemPayload(String key, Object value, int mask, DefaultConstructorMarker marker) {
        super(key, value, mask, marker);
    }

    public String getType() {
        return getKey();
    }
}
