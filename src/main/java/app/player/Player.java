package app.player;

import androidx.lifecycle.LiveData;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.List;

/**
 * Represents a playable.
 */
public interface Player {
  LiveData getPlaybackState();

  /**
   * Play a new collection of media sources.
   */
  void play(List mediaItems, List subtitlesTracks, boolean andPlay);

  void setPlayWhenReady(boolean willPlay);

  void attachView(StyledPlayerView playerView);

  void detachView(StyledPlayerView playerView);

  void prepare2();

  /** Resumes playback of the current item (VideoPlayer's name; prepare2 calls it). */
  void resume();

  void stop();

  void pause();

  boolean invalidate(long itemIndex);

  /**
   * Default argument helpers for {@link #invalidate} and {@link #play}.
   */
  public abstract class PlayerDefaults {
    /**
     * Bit 0 of mask means itemIndex was omitted, and -1 is passed instead. A non-null obj is
     * always rejected.
     */
    public static boolean invalidate(Player player, long itemIndex, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: invalidate");
      }
      return player.invalidate((mask & 1) != 0 ? -1L : itemIndex);
    }

    public static void play(Player player, List mediaItems, List subtitlesTracks, boolean andPlay, int mask, Object obj) {
      if (obj != null) {
        throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: play");
      }
      // Bit 2 of mask (value 4) forces andPlay to true. The media and subtitle lists have no
      // defaults and pass through unchanged.
      player.play(mediaItems, subtitlesTracks, (mask & 4) != 0 ? true : andPlay);
    }
  }
}
