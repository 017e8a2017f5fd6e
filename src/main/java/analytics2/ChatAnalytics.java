/*
 * Logs chat list, chat screen, mute, create and message-sent events through the shared
 * AnalyticsTracker, building each parameter map inline.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

public final class ChatAnalytics {

    @NotNull
    private final AnalyticsTracker analytics;

    public ChatAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackChatListScreenOpen() {
        // No parameters: mask 2 replaces the null map with an empty one.
        this.analytics.logEvent(new AnalyticsEvent("Chat_list_screen_open", null, 2, null));
    }

    public final void trackChatMute(boolean mute) {
        // The flag goes out as Integer 1 or 0, because the Firebase backend's Bundle conversion
        // has no branch for Boolean.
        this.analytics.logEvent(new AnalyticsEvent("Chat_mute", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Mute", Integer.valueOf(BooleanUtils.toInt(mute))))));
    }

    public final void trackChatScreenOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Chat_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }

    public final void trackClickChatCreate() {
        this.analytics.logEvent(new AnalyticsEvent("Click_chat_create", null, 2, null));
    }

    public final void trackMessageSent(@NotNull String messageType, int urlInsideTextCount) {
        // The null check reports this parameter under the name "type", not messageType.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageType, "type");
        // Both values map to a Bundle, a String and an Integer; for example ("text", 2) gives
        // {Type=text, URL_inside_text_count=2}.
        this.analytics.logEvent(new AnalyticsEvent("Message_sent", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Type", messageType), kotlin.TuplesKt.to("URL_inside_text_count", Integer.valueOf(urlInsideTextCount)))));
    }
}
