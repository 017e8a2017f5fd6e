/*
 * Two constants, FRIEND_REQUESTS and THREADS, declared in that order.
 */
package app.settings;

public enum TabType {
    FRIEND_REQUESTS,
    THREADS
}
