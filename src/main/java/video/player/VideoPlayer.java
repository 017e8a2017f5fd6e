/*
 * Implements app.player.Player on ExoPlayer. play loads the first of a list of media, shows it in
 * the matching view and registers a PlayerListener that moves on through the list; pause, resume,
 * invalidate and the view methods act on the same player. The ExoPlayer is built on first use
 * through playerLazy and rebuilt after stop, so every access goes through getPlayer. Building it
 * reads PlayerManager's bandwidth meter and opening media reads its cache, so PlayerManager.init
 * must have run first. viewRef tracks the view showing video, so the next play or item change can
 * move the surface away from it.
 */
package video.player;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.Player;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;

import kotlin.text.StringsKt;

/**
 * Plays media through a lazily built player, built again after stop. media and views are parallel lists and both must be
 * non-empty, since play reads index 0 of each.
 */
public final class VideoPlayer implements Player {
    public static final Companion Companion = new Companion(null);
    private final Context appContext;
    /**
     * Last timestamp passed to invalidate; starts at 0.
     */
    private long lastPosition;
    /**
     * Creates progressive media sources, used for any URI that does not end in .m3u8.
     */
    private final ProgressiveMediaSource.Factory loadControlBuilder;
    private final LiveData liveDataState;
    /**
     * Creates HLS sources, used for URIs ending in .m3u8.
     */
    private final HlsMediaSource.Factory mediaSourceFactory;
    private Lazy playerLazy;
    /**
     * Listener added by the latest play call; play removes it before adding a new one, so only one
     * listener moves through a list at a time.
     */
    private com.google.android.exoplayer2.Player.Listener playerListenerRef;
    private final DefaultLoadControl loadControl;
    private final MutableLiveData playbackState;
    /**
     * A weak reference does not keep the view alive; once the view is collected, get returns null,
     * which switchTargetView takes as no previous view.
     */
    private WeakReference viewRef;

    public VideoPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        // Both factories ask PlayerManager for a new cache-backed data source each time they open
        // media.
        this.loadControlBuilder = new ProgressiveMediaSource.Factory(() -> createProgressiveDataSource());
        // Chunkless preparation lets HLS playback prepare from the playlist without first
        // downloading media segments.
        HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(() -> createHlsDataSource()).setAllowChunklessPreparation(true);
        Intrinsics.checkNotNullExpressionValue(hlsFactory, "setAllowChunklessPreparation(...)");
        this.mediaSourceFactory = hlsFactory;
        // Buffers at least 2000 ms and at most 5000 ms of media, and starts playback once 1500 ms
        // are buffered, or 2000 ms after a rebuffer. Target bytes -1 lets ExoPlayer derive the
        // byte limit from the selected tracks, and time thresholds take priority over that size
        // limit. The allocator hands out 16384-byte segments and trims on reset.
        DefaultLoadControl builtLoadControl = new DefaultLoadControl.Builder().setAllocator(new DefaultAllocator(true, 16384)).setBufferDurationsMs(2000, 5000, 1500, 2000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).build();
        Intrinsics.checkNotNullExpressionValue(builtLoadControl, "build(...)");
        this.loadControl = builtLoadControl;
        // Only wraps the builder; no ExoPlayer exists until getPlayer first runs.
        this.playerLazy = createPlayerLazy();
        this.playbackState = new MutableLiveData();
        // Same object as playbackState, handed out through getPlaybackState as read-only LiveData.
        this.liveDataState = this.playbackState;
    }

    // Accessors used by PlayerListener
    public static final Context accessAppContext(VideoPlayer player) {
        // Also read by the player-building function in createPlayerLazy, together with
        // accessLoadControl.
        return player.appContext;
    }

    public static final com.google.android.exoplayer2.Player.Listener accessPlayerListener(VideoPlayer player) {
        return player.playerListenerRef;
    }

    public static final MediaItem accessMediaItem(VideoPlayer player, String assetStreamId) {
        return player.buildMediaItem(assetStreamId);
    }

    public static final WeakReference accessViewRef(VideoPlayer player) {
        return player.viewRef;
    }

    public static final DefaultLoadControl accessLoadControl(VideoPlayer player) {
        return player.loadControl;
    }

    public static final MediaSource.Factory accessMediaSourceFactory(VideoPlayer player, String assetStreamId) {
        return player.mediaSourceFactoryFor(assetStreamId);
    }

    public static final ExoPlayer accessPlayer(VideoPlayer player) {
        return player.getPlayer();
    }

    public static final MutableLiveData accessPlaybackState(VideoPlayer player) {
        return player.playbackState;
    }

    public static final void assignViewRef(VideoPlayer player, WeakReference viewRef) {
        player.viewRef = viewRef;
    }

    private final MediaItem buildMediaItem(String assetStreamId) {
        return new MediaItem.Builder().setUri(Uri.parse(assetStreamId)).build();
    }

    private final MediaSource.Factory mediaSourceFactoryFor(String assetStreamId) {
        return isHlsStream(assetStreamId) ? this.mediaSourceFactory : this.loadControlBuilder;
    }

    private final ExoPlayer getPlayer() {
        Object value = this.playerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ExoPlayer) value;
    }

    private static final com.google.android.exoplayer2.upstream.DataSource createHlsDataSource() {
        return PlayerManager.INSTANCE.createDataSourceFactory();
    }

    private final boolean isHlsStream(String assetStreamId) {
        // The match is case-sensitive: a URI ending in .M3U8 goes to the progressive factory.
        return StringsKt.endsWith(assetStreamId, ".m3u8", false);
    }

    private static final com.google.android.exoplayer2.upstream.DataSource createProgressiveDataSource() {
        return PlayerManager.INSTANCE.createDataSourceFactory();
    }

    /**
     * Replaces any earlier listener, loads item 0 from the second value of its pair, starts
     * playback with the volume set from muted, moves the surface to the first view and adds the
     * new listener last; throws if either list is empty.
     */
    @Override
    public void play(List media, List views, boolean muted) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(views, "views");
        com.google.android.exoplayer2.Player.Listener listener = this.playerListenerRef;
        if (listener != null) {
            // Without this, the old listener would still react to ended states and advance its own
            // index over the old lists.
            getPlayer().removeListener(listener);
        }
        timber.log.Timber.i("Video player: Play");
        this.playerListenerRef = new PlayerListener(media, views, this, muted);
        String str = (String) ((Pair) media.get(0)).getSecond();
        getPlayer().setMediaSource(mediaSourceFactoryFor(str).createMediaSource(buildMediaItem(str)));
        getPlayer().prepare();
        // Loop when there is only one item
        getPlayer().setRepeatMode(media.size() == 1 ? 2 : 0);
        // muted true sets volume 0 through setPlayWhenReady; playback itself is started by the
        // next line either way.
        setPlayWhenReady(muted);
        getPlayer().setPlayWhenReady(true);
        ExoPlayer player = getPlayer();
        WeakReference weakReference = this.viewRef;
        // Moves the video from the previous view, or from none if it was never set or already
        // collected, to the first item's view.
        StyledPlayerView.switchTargetView(player, weakReference != null ? (StyledPlayerView) weakReference.get() : null, (StyledPlayerView) views.get(0));
        this.viewRef = new WeakReference(views.get(0));
        com.google.android.exoplayer2.Player.Listener listener2 = this.playerListenerRef;
        if (listener2 != null) {
            getPlayer().addListener(listener2);
        }
    }

    // Mutes by setting the volume to zero
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        getPlayer().setVolume(playWhenReady ? 0.0f : 1.0f);
    }

    /**
     * Toggles on repeated timestamps: invalidate(5) stores 5, pauses and returns true, and a
     * second invalidate(5) resumes and returns false; invalidate(0) before any other call resumes,
     * since lastPosition starts at 0.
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
        // Skips the call when playback is already requested.
        if (!getPlayer().getPlayWhenReady()) {
            getPlayer().setPlayWhenReady(true);
        }
    }

    /** The interface's name for resume. */
    @Override
    public void prepare2() {
        resume();
    }

    @Override
    public LiveData getPlaybackState() {
        return this.liveDataState;
    }

    @Override
    public void attachView(StyledPlayerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Sets the player on this view directly and records it as the current view for the next
        // switch.
        view.setPlayer(getPlayer());
        this.viewRef = new WeakReference(view);
    }

    @Override
    public void detachView(StyledPlayerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // viewRef still points at this view, so a later switch starts from it.
        view.setPlayer(null);
    }

    @Override
    public void pause() {
        // Requests a pause if the player is playing or is set to play; otherwise leaves it
        // untouched.
        if (getPlayer().isPlaying() || getPlayer().getPlayWhenReady()) {
            getPlayer().setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        com.google.android.exoplayer2.Player.Listener listener = this.playerListenerRef;
        if (listener != null) {
            getPlayer().removeListener(listener);
        }
        // After release, any later getPlayer call, not only play, builds the replacement player
        // from the new lazy.
        getPlayer().release();
        // A later play call builds a fresh player instead of reusing the released one.
        this.playerLazy = createPlayerLazy();
    }

    private Lazy createPlayerLazy() {
        return LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            public final ExoPlayer invoke() {
                // Runs once per lazy, on the first getPlayer after construction or stop;
                // getBandwidthMeter throws here if PlayerManager.init has not run.
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(VideoPlayer.accessAppContext(VideoPlayer.this));
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(VideoPlayer.accessAppContext(VideoPlayer.this));
                return new ExoPlayer.Builder(VideoPlayer.accessAppContext(VideoPlayer.this), renderersFactory).setTrackSelector(trackSelector).setLoadControl(VideoPlayer.accessLoadControl(VideoPlayer.this)).setBandwidthMeter(PlayerManager.INSTANCE.getBandwidthMeter()).build();
            }
        });
    }

    public void seekTo(long timestamp) {
        // PlayerListener calls this with 0 on automatic transitions.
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
