package app.component3;

import app.player.PlayerViewModel;

/**
 * Hands out one PlayerViewModel to whatever holds the implementing component.
 */
public interface ComponentProvider {
    PlayerViewModel getComponent();
}
