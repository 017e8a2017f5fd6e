/*
 * Logs settings, legal, feedback and account events through the shared AnalyticsTracker. Every
 * boolean goes through BooleanUtils.toInt before logging, since the Firebase backend's Bundle
 * conversion accepts Integer but not Boolean.
 */
package analytics2;

import telvirix.hello.core.model.settings.NotificationPreferencesModel;

import org.jetbrains.annotations.NotNull;

public final class SettingsAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public SettingsAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackAboutLegalScreenOpen() {
        // Events without data use mask 2, which gives them an empty parameter map.
        this.analytics.logEvent(new AnalyticsEvent("About_legal_screen_open", null, 2, null));
    }

    public final void trackDeleteAccount() {
        // Delete_account and Sign_out carry no parameters, so only the event name marks them.
        this.analytics.logEvent(new AnalyticsEvent("Delete_account", null, 2, null));
    }

    public final void trackFeedbackScreenOpen(@NotNull String sourceScreen) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Feedback_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen", sourceScreen))));
    }

    public final void trackFeedbackSent(boolean okayToContact, int mediaCount) {
        // For example (true, 2) gives {Okay_to_contact=1, Media_count=2}.
        this.analytics.logEvent(new AnalyticsEvent("Feedback_sent", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Okay_to_contact", Integer.valueOf(BooleanUtils.toInt(okayToContact))), kotlin.TuplesKt.to("Media_count", Integer.valueOf(mediaCount)))));
    }

    public final void trackProfileNotificationsChange(@NotNull NotificationPreferencesModel model) {
        // The null check rejects a missing model before any getter runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "model");
        // Each of the model's five notification switches becomes its own 0 or 1 parameter; these
        // keys are lowercase snake case, unlike the capitalised keys elsewhere, so any query must
        // use them exactly as written.
        this.analytics.logEvent(new AnalyticsEvent("Profile_notifications_change", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("chat_messages_push_notifications_enabled", Integer.valueOf(BooleanUtils.toInt(model.getMessages()))), kotlin.TuplesKt.to("friend_request_email_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getEmailFriendRequests()))), kotlin.TuplesKt.to("friend_request_push_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getFriendRequests()))), kotlin.TuplesKt.to("thread_joined_email_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getEmailAddedToThread()))), kotlin.TuplesKt.to("thread_joined_push_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getAddedToThread()))))));
    }

    public final void trackProfileSettingsScreenOpen() {
        this.analytics.logEvent(new AnalyticsEvent("Profile_settings_screen_open", null, 2, null));
    }

    public final void trackSignOut() {
        this.analytics.logEvent(new AnalyticsEvent("Sign_out", null, 2, null));
    }

    public final void trackVideoSettingsChange(boolean autoPlay, boolean useCellularData) {
        // For example (true, false) gives {AutoPlay=1, Use_cellular_data=0}.
        this.analytics.logEvent(new AnalyticsEvent("Video_settings_change", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("AutoPlay", Integer.valueOf(BooleanUtils.toInt(autoPlay))), kotlin.TuplesKt.to("Use_cellular_data", Integer.valueOf(BooleanUtils.toInt(useCellularData))))));
    }
}
