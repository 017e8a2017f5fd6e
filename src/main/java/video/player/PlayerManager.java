/*
 * Holds process-wide playback resources in static fields: a disk cache with LRU eviction, an HTTP
 * user agent and a bandwidth meter. init must run before any getter or createDataSourceFactory,
 * because each getter throws UninitializedPropertyAccessException while its field is still null.
 * VideoPlayer reads the bandwidth meter when it builds a player and asks for a cache-backed data
 * source whenever it opens media.
 */
package video.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.google.android.exoplayer2.util.Util;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerManager {
    private static SimpleCache cache;
    private static DefaultBandwidthMeter bandwidthMeter;
    private static String userAgent;
    public static final PlayerManager INSTANCE = new PlayerManager();
    /**
     * The evictor is built on first access and the same instance is reused by every later init
     * call.
     */
    private static final Lazy cacheLazy = LazyKt.lazy(CacheInitializer.INSTANCE);

    private PlayerManager() {
    }

    private final DefaultHttpDataSource.Factory createHttpFactoryBuilder() {
        DefaultHttpDataSource.Factory builder = new DefaultHttpDataSource.Factory().setUserAgent(getUserAgent());
        Intrinsics.checkNotNullExpressionValue(builder, "setUserAgent(...)");
        return builder;
    }

    private final com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor getCacheLazyValue() {
        return (com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor) cacheLazy.getValue();
    }

    public final DefaultBandwidthMeter getBandwidthMeter() {
        DefaultBandwidthMeter meter = bandwidthMeter;
        if (meter != null) {
            return meter;
        }
        // Throws when init has not run; the following return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("bandwidthMeter");
        return null;
    }

    public final CacheDataSource createDataSourceFactory() {
        // Each call builds a new CacheDataSource over the shared cache with an HTTP upstream; flag
        // 2 is FLAG_IGNORE_CACHE_ON_ERROR, so a cache read error falls back to the network.
        return new CacheDataSource(getCache(), createHttpFactoryBuilder().createDataSource(), 2);
    }

    public final SimpleCache getCache() {
        SimpleCache currentCache = cache;
        if (currentCache != null) {
            return currentCache;
        }
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        return null;
    }

    public final String getUserAgent() {
        String str = userAgent;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userAgent");
        return null;
    }

    public final void init(Context context, File cacheDir) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        cache = new SimpleCache(cacheDir, getCacheLazyValue(), new com.google.android.exoplayer2.database.StandaloneDatabaseProvider(context));
        // Uses the string at PlayerConstants.loadingLayoutId as the application name inside the
        // user agent.
        userAgent = Util.getUserAgent(context, context.getString(PlayerConstants.loadingLayoutId));
        bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
    }
}
