/*
 * Logs reaction and reactor-screen events through the shared AnalyticsTracker. For reactions in
 * private threads it also reports an event to Adjust, and the token it uses depends on the user's
 * invited state.
 */
package analytics2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.jetbrains.annotations.NotNull;

public final class ReactionAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public ReactionAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackReaction(@NotNull String reactionType, @NotNull String reactionEmoji, @NotNull String threadType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reactionType, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reactionEmoji, "reaction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadType, "threadType");
        AnalyticsTracker analyticsTracker = this.analytics;
        // For example ("tap", "x", "group") logs {Type=tap, Reaction=x, Thread_type=group} and
        // nothing to Adjust.
        analyticsTracker.logEvent(new AnalyticsEvent("React", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Type", reactionType), kotlin.TuplesKt.to("Reaction", reactionEmoji), kotlin.TuplesKt.to("Thread_type", threadType))));
        // areEqual is null-safe equality, so only the exact string "private" triggers the Adjust
        // event.
        if (kotlin.jvm.internal.Intrinsics.areEqual(threadType, "private")) {
            // With CompositeAnalytics as the tracker, isUserInvited is true only for a stored
            // value of 1, so an unset value picks the second token.
            Adjust.trackEvent(new AdjustEvent(this.analytics.isUserInvited() ? "5wtn09" : "sftfyh"));
        }
    }

    public final void trackReactorsScreenOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Reactors_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }

    public final void trackUserOptionsModalOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("User_options_modal_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }
}
