/*
 * Declares four constants, ADD, PENDING, ACCEPT and NOTHING, with no fields or methods.
 */
package profile2;

public enum RequestAction {
    ADD,
    PENDING,
    ACCEPT,
    NOTHING
}
