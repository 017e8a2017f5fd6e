/*
 * Supplies the LRU cache evictor as a no-argument Kotlin function, so PlayerManager can build it
 * lazily on first init; the single INSTANCE is reused.
 */
package video.player;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import kotlin.jvm.internal.Lambda;

final class CacheInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CacheInitializer INSTANCE = new CacheInitializer();

    CacheInitializer() {
        super(0);
    }

    @Override
    public final LeastRecentlyUsedCacheEvictor invoke() {
        // 100 MiB limit
        return new LeastRecentlyUsedCacheEvictor(104857600L);
    }
}
