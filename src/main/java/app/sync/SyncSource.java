/*
 * Three suspend-style lookups, each taking a Continuation and returning a result or the suspension
 * marker.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface SyncSource {
    Object fetchPage(long requestOffset, Continuation $completion);

    Object fetchCount(long id, Continuation $completion);

    Object fetchByKey(long id, String str, Continuation $completion);
}
