package video.player;

import android.content.Context;

import d8.w_2;
import d8.y_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import e8.c_2;
import e8.r_2;

import f8.p0_2;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide holder. cache, userAgent and bandwidthMeter are assigned only in init, so init must
 * run before any getter, before createDataSourceFactory, and before a VideoPlayer first builds its
 * player.
 */
public final class PlayerManager {
    private static r_2 cache;
    private static w_2 bandwidthMeter;
    private static String userAgent;
    public static final PlayerManager INSTANCE = new PlayerManager();
    private static final Lazy cacheLazy = LazyKt.lazy(CacheInitializer.INSTANCE);

    private PlayerManager() {
    }

    private final y_2.b_2 createHttpFactoryBuilder() {
        y_2.b_2 builder = new y_2.b_2().c(getUserAgent());
        Intrinsics.checkNotNullExpressionValue(builder, "setUserAgent(...)");
        return builder;
    }

    private final e8.p_2 getCacheLazyValue() {
        return (e8.p_2) cacheLazy.getValue();
    }

    public final w_2 getBandwidthMeter() {
        w_2 meter = bandwidthMeter;
        if (meter != null) {
            return meter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bandwidthMeter");
        return null;
    }

    public final c_2 createDataSourceFactory() {
        // Builds a new factory on every call, reading the shared cache and current user agent at
        // that moment.
        return new c_2(getCache(), createHttpFactoryBuilder().a(), 2);
    }

    public final r_2 getCache() {
        r_2 currentCache = cache;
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
        cache = new r_2(cacheDir, getCacheLazyValue(), new z6.c_2(context));
        // The user agent is built from the string resource PlayerConstants.loadingLayoutId.
        userAgent = p0_2.k0(context, context.getString(PlayerConstants.loadingLayoutId));
        bandwidthMeter = new w_2.b_2(context).a();
    }
}
