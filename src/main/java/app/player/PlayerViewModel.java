package app.player;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Base viewmodel to handle player operations.
 */
public interface PlayerViewModel extends DefaultLifecycleObserver {

  /**
   * Every method takes an untyped item, so callers must pass what the implementation expects.
   */
  Player getPlayer(Object item);

  Player createPlayer(Object item);

  void setCurrentItem(Object item);

  void bindItem(Object item);

  void stopPlayback();

  void pausePlayback();

  /** Plays the current item again after pause() (the screen shown again). */
  void resume();

  default void pause() {
    pausePlayback();
  }

  void reset();

  void release();

  /**
   * Mute player
   */
  void setMuted(boolean mute);
}
