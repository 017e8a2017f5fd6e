package payloads;

/** A partial-bind payload carrying a value (e.g. the id of the comment whose reactions changed). */
public interface Payload {
    Object getValue();
}
