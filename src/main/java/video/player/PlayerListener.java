/*
 * Moves a VideoPlayer through a playlist. Each media entry is a pair whose first value is
 * published when the item is ready and whose second is its stream URI, and views holds the view
 * for the item at the same index. When an item ends, the listener loads the next one through
 * VideoPlayer's static accessors and moves the video surface to that item's view. After the last
 * item it calls play again, which restarts from index 0 with a new listener.
 */
package video.player;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Pair;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

public final class PlayerListener implements Player.Listener {
    final List media;
    /**
     * Index into both media and views of the item now playing; starts at 0 to match play, which
     * loads item 0.
     */
    private int index;
    final boolean muted;
    final List views;
    final VideoPlayer videoPlayer;

    PlayerListener(List media, List views, VideoPlayer videoPlayer, boolean muted) {
        this.media = media;
        this.views = views;
        this.videoPlayer = videoPlayer;
        this.muted = muted;
    }

    // State 3 publishes the current item; state 4 moves on to the next one,
    // or starts over once the last one has finished.
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        StyledPlayerView styledPlayerView;
        if (playbackState != 3) {
            if (playbackState == 4) {
                // Clears the player from the finished item's view; the bounds check keeps the get
                // inside the list.
                if (this.index < this.media.size()) {
                    ((StyledPlayerView) this.views.get(this.index)).setPlayer(null);
                }
                this.index++;
                // Example with three items: after the third ends, index becomes 3, equal to size,
                // so playback restarts at item 0 through play, which installs a fresh listener.
                if (this.index == this.media.size()) {
                    Player.Listener listener = VideoPlayer.accessPlayerListener(this.videoPlayer);
                    if (listener != null) {
                        VideoPlayer.accessPlayer(this.videoPlayer).removeListener(listener);
                    }
                    this.videoPlayer.play(this.media, this.views, this.muted);
                    return;
                }
                String str = (String) ((Pair) this.media.get(this.index)).getSecond();
                VideoPlayer.accessPlayer(this.videoPlayer).setMediaSource(VideoPlayer.accessMediaSourceFactory(this.videoPlayer, str).createMediaSource(VideoPlayer.accessMediaItem(this.videoPlayer, str)));
                VideoPlayer.accessPlayer(this.videoPlayer).prepare();
                VideoPlayer.accessPlayer(this.videoPlayer).setRepeatMode(this.media.size() == 1 ? 2 : 0);
                // Keeps play's volume rule for every item: muted true sets volume 0.
                this.videoPlayer.setPlayWhenReady(this.muted);
                VideoPlayer.accessPlayer(this.videoPlayer).setPlayWhenReady(true);
                ExoPlayer player = VideoPlayer.accessPlayer(this.videoPlayer);
                WeakReference viewRef = VideoPlayer.accessViewRef(this.videoPlayer);
                if (viewRef != null) {
                    styledPlayerView = (StyledPlayerView) viewRef.get();
                } else {
                    styledPlayerView = null;
                }
                // Moves rendering from the view held in viewRef, or from none if it was collected,
                // to this item's view, then records that view for the next switch.
                StyledPlayerView.switchTargetView(player, styledPlayerView, (StyledPlayerView) this.views.get(this.index));
                VideoPlayer.assignViewRef(this.videoPlayer, new WeakReference(this.views.get(this.index)));
                return;
            }
            return;
        }
        VideoPlayer.accessPlaybackState(this.videoPlayer).setValue(((Pair) this.media.get(this.index)).getFirst());
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        // Reason 0 is an automatic transition, such as a single item looping under repeat-all;
        // playback then seeks back to position 0.
        if (reason == 0) {
            this.videoPlayer.seekTo(0L);
        }
    }
}
