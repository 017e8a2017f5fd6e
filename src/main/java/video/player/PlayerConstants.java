/*
 * Holds the resource id PlayerManager passes to getString for the user agent.
 */
package video.player;

public abstract class PlayerConstants {
    public static int loadingLayoutId = 2131820701;
}
