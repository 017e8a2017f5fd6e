package app.resource;

import app.task.Flow2;

import kotlin.coroutines.Continuation;

public interface ManagedResource {
    Flow2 getSource();
    /**
     * Suspend-style signature: the result is the resource or the coroutine suspension marker.
     */
    Object acquire(Continuation continuation);
    void release();
}
