package analytics2;

import java.util.Map;

/**
 * Where the app's trackers send their events; CompositeAnalytics fans each call out to the backends.
 * Some callers use other names for the same calls (c, e, trackAuthResult, track): one-line aliases.
 */
public interface AnalyticsTracker {

    void logEvent(AnalyticsEvent event);

    void setUserInvited(int value);

    void setUserProperties(Map<String, String> params);

    void setUserId(Long userId);

    boolean isUserInvited();

    default void c(AnalyticsEvent event) { logEvent(event); }

    default boolean e() { return isUserInvited(); }

    default void trackAuthResult(int invited) { setUserInvited(invited); }

    default void track(Map<String, String> params) { setUserProperties(params); }

    /** An event with no parameters. */
    default void trackEvent(String name) { logEvent(new AnalyticsEvent(name, java.util.Collections.emptyMap())); }

    /** A screen shown: its "<screen>_open" event, as the trackers name them. */
    default void trackScreenEvent(String screen) { trackEvent(screen + "_open"); }

    /** A notification of this type shown from the given source (NavHostActivity's form). */
    default void logEvent(String type, String source) { new ActivityAnalytics(this).track(type, source); }

    /** A post's screen opened from the given screen (the comments screen's form). */
    default void setSource(String sourceScreen) { new PostAnalytics(this).track(sourceScreen); }

    /** The reactors list opened from the given screen (the reactors screen's form). */
    default void setSourceScreen(String sourceScreen) { new ReactionAnalytics(this).trackReactorsScreenOpen(sourceScreen); }
}
