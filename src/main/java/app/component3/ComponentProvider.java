/*
 * Exposes one PlayerViewModel through getComponent. The three default methods each return that
 * same call's result, so an implementer only has to supply getComponent.
 */
package app.component3;

import app.player.PlayerViewModel;

public interface ComponentProvider {
    PlayerViewModel getComponent();

    // The other names callers use for it.
    default PlayerViewModel getPlayerViewModel() { return getComponent(); }

    default PlayerViewModel playerViewModel() { return getComponent(); }

    default PlayerViewModel getDatabaseApi() { return getComponent(); }
}
