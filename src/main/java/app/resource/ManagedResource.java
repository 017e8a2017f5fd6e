package app.resource;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface ManagedResource {
    Flow getSource();
    /**
     * Suspend-style signature: the result is the resource or the coroutine suspension marker.
     */
    Object acquire(Continuation continuation);
    void release();
}
