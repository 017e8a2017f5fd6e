package analytics2;

import telvirix.hello.core.model.settings.NotificationPreferencesModel;

import org.jetbrains.annotations.NotNull;

/**
 * Event names and param keys are sent verbatim to every backend, so renaming one changes what gets
 * reported.
 */
public final class SettingsAnalytics {
    @NotNull
    private final AnalyticsTracker analytics;

    public SettingsAnalytics(@NotNull AnalyticsTracker analyticsTracker) {
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
    }

    public final void trackAboutLegalScreenOpen() {
        // Passing null with mask 2 sends the event with an empty params map.
        this.analytics.logEvent(new AnalyticsEvent("About_legal_screen_open", null, 2, null));
    }

    public final void trackDeleteAccount() {
        this.analytics.logEvent(new AnalyticsEvent("Delete_account", null, 2, null));
    }

    public final void trackFeedbackScreenOpen(@NotNull String sourceScreen) {
        qm.p_2.g(sourceScreen, "sourceScreen");
        this.analytics.logEvent(new AnalyticsEvent("Feedback_screen_open", em.k0_2.e(dm.u_2.a("Source_screen", sourceScreen))));
    }

    public final void trackFeedbackSent(boolean okayToContact, int mediaCount) {
        // Booleans go out as 0 or 1 Integers because the Firebase bundle conversion accepts
        // Integer but throws on Boolean.
        this.analytics.logEvent(new AnalyticsEvent("Feedback_sent", em.k0_2.i(dm.u_2.a("Okay_to_contact", Integer.valueOf(BooleanUtils.toInt(okayToContact))), dm.u_2.a("Media_count", Integer.valueOf(mediaCount)))));
    }

    public final void trackProfileNotificationsChange(@NotNull NotificationPreferencesModel model) {
        qm.p_2.g(model, "model");
        // Each of the five flags is sent as 0 or 1. The pairings are: messages to
        // chat_messages_push, emailFriendRequests to friend_request_email, friendRequests to
        // friend_request_push, emailAddedToThread to thread_joined_email, and addedToThread to
        // thread_joined_push.
        this.analytics.logEvent(new AnalyticsEvent("Profile_notifications_change", em.k0_2.i(dm.u_2.a("chat_messages_push_notifications_enabled", Integer.valueOf(BooleanUtils.toInt(model.getMessages()))), dm.u_2.a("friend_request_email_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getEmailFriendRequests()))), dm.u_2.a("friend_request_push_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getFriendRequests()))), dm.u_2.a("thread_joined_email_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getEmailAddedToThread()))), dm.u_2.a("thread_joined_push_notification_enabled", Integer.valueOf(BooleanUtils.toInt(model.getAddedToThread()))))));
    }

    public final void trackProfileSettingsScreenOpen() {
        this.analytics.logEvent(new AnalyticsEvent("Profile_settings_screen_open", null, 2, null));
    }

    public final void trackSignOut() {
        this.analytics.logEvent(new AnalyticsEvent("Sign_out", null, 2, null));
    }

    public final void trackVideoSettingsChange(boolean autoPlay, boolean useCellularData) {
        this.analytics.logEvent(new AnalyticsEvent("Video_settings_change", em.k0_2.i(dm.u_2.a("AutoPlay", Integer.valueOf(BooleanUtils.toInt(autoPlay))), dm.u_2.a("Use_cellular_data", Integer.valueOf(BooleanUtils.toInt(useCellularData))))));
    }
}
