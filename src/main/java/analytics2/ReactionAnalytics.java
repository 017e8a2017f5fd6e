package analytics2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import org.jetbrains.annotations.NotNull;

public final class ReactionAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public ReactionAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackReaction(@NotNull String reactionType, @NotNull String reactionEmoji, @NotNull String threadType) {
        qm.p_2.g(reactionType, "type");
        qm.p_2.g(reactionEmoji, "reaction");
        qm.p_2.g(threadType, "threadType");
        AnalyticsTracker analyticsTracker = this.analytics;
        // Every reaction is logged to the tracker first. The Adjust event below is extra and is
        // sent only for private threads.
        analyticsTracker.logEvent(new AnalyticsEvent("React", em.k0_2.i(dm.u_2.a("Type", reactionType), dm.u_2.a("Reaction", reactionEmoji), dm.u_2.a("Thread_type", threadType))));
        // This is an exact match on the lowercase string "private", so any other spelling sends no
        // Adjust event.
        if (qm.p_2.b(threadType, "private")) {
            // The Adjust token depends on isUserInvited(), which is true only when the stored
            // invite value is exactly 1.
            Adjust.trackEvent(new AdjustEvent(this.analytics.isUserInvited() ? "5wtn09" : "sftfyh"));
        }
    }

    public final void trackReactorsScreenOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Reactors_screen_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }

    public final void trackUserOptionsModalOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("User_options_modal_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }
}
