/*
 * STAND-IN for the Firebase components SDK's provider (the crash-reporting SDK's, not used here).
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
