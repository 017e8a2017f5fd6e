/*
 * Logs app launch and session boundaries, using AnalyticsPreferences so First_launch is sent only
 * once until the preferences are cleared.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

public final class SessionAnalytics {

    @NotNull
    private final AnalyticsTracker analytics;

    @NotNull
    private final AnalyticsPreferences preferences;

    public SessionAnalytics(@NotNull AnalyticsTracker analyticsTracker, @NotNull AnalyticsPreferences preferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.analytics = analyticsTracker;
        this.preferences = preferences;
    }

    public final void trackFirstLaunchIfNeeded() {
        // The flag defaults to true, so the first call on fresh preferences logs; it is cleared
        // only after logEvent returns, so a throwing backend leaves it set and a later call tries
        // again.
        if (this.preferences.getFirstLaunch()) {
            this.analytics.logEvent(new AnalyticsEvent("First_launch", null, 2, null));
            this.preferences.setFirstLaunch(false);
        }
    }

    public final void trackSessionEnd(boolean signed, long duration) {
        // Signed is sent as 0 or 1 and Duration as a Long; for example (true, 120) gives
        // {Signed=1, Duration=120}.
        this.analytics.logEvent(new AnalyticsEvent("Session_end", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Signed", Integer.valueOf(BooleanUtils.toInt(signed))), kotlin.TuplesKt.to("Duration", Long.valueOf(duration)))));
    }

    public final void trackSessionStart(boolean signed) {
        this.analytics.logEvent(new AnalyticsEvent("Session_start", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Signed", Integer.valueOf(BooleanUtils.toInt(signed))))));
    }
}
