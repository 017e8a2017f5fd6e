/*
 * STAND-IN for the Firebase components SDK's deferred dependency (the crash-reporting SDK's, not used
 * here): a dependency handed to its handlers once it is there.
 */
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(DeferredHandler<T> handler);
}
