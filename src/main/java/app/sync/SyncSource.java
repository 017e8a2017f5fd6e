package app.sync;

import hm.d_2;

/**
 * Every fetch takes a trailing $completion argument and returns an untyped Object.
 */
public interface SyncSource {
    Object fetchPage(long requestOffset, d_2 $completion);

    Object fetchCount(long id, d_2 $completion);

    Object fetchByKey(long id, String str, d_2 $completion);
}
