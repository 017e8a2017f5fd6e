package video.player;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.Player;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import d8.u_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.util.List;

import n7.i0_2;
import n7.q0_2;

import kotlin.jvm.internal.Intrinsics;

import w6.c2_2;
import w6.l_2;
import w6.n_2;
import w6.s_2;
import w6.w2_2;

import zm.g_2;

/**
 * Plays media through one lazily built player. media and views are parallel lists and both must be
 * non-empty, since play reads index 0 of each.
 */
public final class VideoPlayer implements Player {
    public static final Companion Companion = new Companion(null);
    private final Context appContext;
    private long lastPosition;
    private final q0_2.b_2 loadControlBuilder;
    private final LiveData liveDataState;
    private final HlsMediaSource.Factory mediaSourceFactory;
    private final Lazy playerLazy;
    private w2_2.d_2 playerListenerRef;
    private final l_2 loadControl;
    private final MutableLiveData playbackState;
    private WeakReference viewRef;

    public VideoPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        // Serves as the factory for every address that isHlsStream rejects.
        this.loadControlBuilder = new q0_2.b_2(() -> createProgressiveDataSource());
        // Both factory lambdas call PlayerManager for a data source factory each time one is
        // needed, so PlayerManager.init must come first.
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(() -> createHlsDataSource()).e(true);
        Intrinsics.checkNotNullExpressionValue(hlsFactory, "setAllowChunklessPreparation(...)");
        this.mediaSourceFactory = hlsFactory;
        l_2 builtLoadControl = new l_2.a_2().b(new u_2(true, 16384)).c(2000, 5000, 1500, 2000).e(-1).d(true).a();
        Intrinsics.checkNotNullExpressionValue(builtLoadControl, "build(...)");
        this.loadControl = builtLoadControl;
        this.playerLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            public final s_2 invoke() {
                b8.l_2 trackSelector = new b8.l_2(VideoPlayer.accessAppContext(VideoPlayer.this));
                n_2 renderersFactory = new n_2(VideoPlayer.accessAppContext(VideoPlayer.this));
                // Runs on the first getPlayer call and reads PlayerManager's bandwidth meter, so
                // PlayerManager.init must have run before any play, pause or seek.
                return new s_2.b_2(VideoPlayer.accessAppContext(VideoPlayer.this), renderersFactory).w(trackSelector).v(VideoPlayer.accessLoadControl(VideoPlayer.this)).u(PlayerManager.INSTANCE.getBandwidthMeter()).j();
            }
        });
        this.playbackState = new MutableLiveData();
        // Exposed as read-only LiveData; only PlayerListener writes values, once per entry that
        // reaches state 3.
        this.liveDataState = this.playbackState;
    }

    // Accessors used by PlayerListener
    public static final Context accessAppContext(VideoPlayer player) {
        return player.appContext;
    }

    public static final w2_2.d_2 accessPlayerListener(VideoPlayer player) {
        return player.playerListenerRef;
    }

    public static final c2_2 accessMediaItem(VideoPlayer player, String assetStreamId) {
        return player.buildMediaItem(assetStreamId);
    }

    public static final WeakReference accessViewRef(VideoPlayer player) {
        return player.viewRef;
    }

    public static final l_2 accessLoadControl(VideoPlayer player) {
        return player.loadControl;
    }

    public static final i0_2 accessMediaSourceFactory(VideoPlayer player, String assetStreamId) {
        return player.mediaSourceFactoryFor(assetStreamId);
    }

    public static final s_2 accessPlayer(VideoPlayer player) {
        return player.getPlayer();
    }

    public static final MutableLiveData accessPlaybackState(VideoPlayer player) {
        return player.playbackState;
    }

    public static final void assignViewRef(VideoPlayer player, WeakReference viewRef) {
        player.viewRef = viewRef;
    }

    private final c2_2 buildMediaItem(String assetStreamId) {
        return new c2_2.c_2().g(Uri.parse(assetStreamId)).a();
    }

    private final i0_2 mediaSourceFactoryFor(String assetStreamId) {
        return isHlsStream(assetStreamId) ? this.mediaSourceFactory : this.loadControlBuilder;
    }

    private final s_2 getPlayer() {
        Object value = this.playerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (s_2) value;
    }

    private static final d8.p_2 createHlsDataSource() {
        return PlayerManager.INSTANCE.createDataSourceFactory();
    }

    private final boolean isHlsStream(String assetStreamId) {
        return g_2.q(assetStreamId, ".m3u8", false, 2, null);
    }

    private static final d8.p_2 createProgressiveDataSource() {
        return PlayerManager.INSTANCE.createDataSourceFactory();
    }

    @Override
    public void play(List media, List views, boolean muted) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(views, "views");
        // Removes the previous playlist's listener first, so its stale index cannot also advance
        // playback.
        w2_2.d_2 listener = this.playerListenerRef;
        if (listener != null) {
            getPlayer().G(listener);
        }
        ko.a_2.a.g("Video player: Play");
        // The new listener starts at index 0, matching the entry loaded below.
        this.playerListenerRef = new PlayerListener(media, views, this, muted);
        String str = (String) ((Pair) media.get(0)).getSecond();
        getPlayer().a(mediaSourceFactoryFor(str).a(buildMediaItem(str)));
        getPlayer().prepare();
        // Loop when there is only one item
        getPlayer().setRepeatMode(media.size() == 1 ? 2 : 0);
        setPlayWhenReady(muted);
        getPlayer().v(true);
        s_2 player = getPlayer();
        WeakReference weakReference = this.viewRef;
        // Previous view comes from the weak reference and may be null on the first call or after
        // collection.
        StyledPlayerView.F(player, weakReference != null ? (StyledPlayerView) weakReference.get() : null, (StyledPlayerView) views.get(0));
        this.viewRef = new WeakReference(views.get(0));
        w2_2.d_2 listener2 = this.playerListenerRef;
        if (listener2 != null) {
            // The listener is registered only after the first entry is loaded and its view
            // attached.
            getPlayer().i(listener2);
        }
    }

    // Mutes by setting the volume to zero
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // The flag is the muted flag passed down from play; true gives volume 0.
        getPlayer().b(playWhenReady ? 0.0f : 1.0f);
    }

    /**
     * Repeating the last timestamp resumes and returns false; a new one is stored, pauses and
     * returns true. lastPosition starts at 0, so a first call with 0 resumes.
     */
    @Override
    public boolean invalidate(long timestamp) {
        if (timestamp == this.lastPosition) {
            resume();
            return false;
        }
        this.lastPosition = timestamp;
        pause();
        return true;
    }

    @Override
    public void resume() {
        if (!getPlayer().j()) {
            getPlayer().v(true);
        }
    }

    @Override
    public LiveData getPlaybackState() {
        return this.liveDataState;
    }

    @Override
    public void attachView(StyledPlayerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setPlayer(null);
    }

    @Override
    public void detachView(StyledPlayerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setPlayer(getPlayer());
    }

    @Override
    public void pause() {
        if (getPlayer().A() || getPlayer().j()) {
            getPlayer().v(false);
        }
    }

    @Override
    public void stop() {
        // playerListenerRef stays set; a later play call removes it again before adding a new one.
        w2_2.d_2 listener = this.playerListenerRef;
        if (listener != null) {
            getPlayer().G(listener);
        }
        getPlayer().release();
    }

    public void seekTo(long timestamp) {
        getPlayer().seekTo(timestamp);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
