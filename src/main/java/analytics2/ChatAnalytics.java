package analytics2;

import org.jetbrains.annotations.NotNull;

public final class ChatAnalytics {

    @NotNull
    private final AnalyticsTracker analytics;

    public ChatAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackChatListScreenOpen() {
        // No params: passing null with mask 2 gives an empty map.
        this.analytics.logEvent(new AnalyticsEvent("Chat_list_screen_open", null, 2, null));
    }

    public final void trackChatMute(boolean mute) {
        // true sends 1 and false sends 0; both states log the same Chat_mute event.
        this.analytics.logEvent(new AnalyticsEvent("Chat_mute", em.k0_2.e(dm.u_2.a("Mute", Integer.valueOf(BooleanUtils.toInt(mute))))));
    }

    public final void trackChatScreenOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Chat_screen_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }

    public final void trackClickChatCreate() {
        this.analytics.logEvent(new AnalyticsEvent("Click_chat_create", null, 2, null));
    }

    public final void trackMessageSent(@NotNull String messageType, int urlInsideTextCount) {
        qm.p_2.g(messageType, "type");
        // URL_inside_text_count is sent as given, including zero. messageType is required.
        this.analytics.logEvent(new AnalyticsEvent("Message_sent", em.k0_2.i(dm.u_2.a("Type", messageType), dm.u_2.a("URL_inside_text_count", Integer.valueOf(urlInsideTextCount)))));
    }
}
