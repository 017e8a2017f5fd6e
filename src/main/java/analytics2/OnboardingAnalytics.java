/*
 * Turns onboarding and sign-up screen actions into analytics events. Each method builds one
 * AnalyticsEvent with a fixed name and an optional property map and hands it to the injected
 * AnalyticsTracker through its c method. Event and property names are literals written in each
 * method, so renaming one changes what gets recorded. Three methods also send an Adjust event,
 * choosing between two tokens from a flag. Nothing is kept between calls: each call yields one
 * event and at most one Adjust event.
 */
package analytics2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingAnalytics {
  private final AnalyticsTracker analytics;

  public OnboardingAnalytics(AnalyticsTracker analytics) {
    // The tracker is the only state, and a null one fails here at construction rather than at the
    // first logged event.
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.analytics = analytics;
  }

  public final void skipOptionalEmail() {
    // Events with no properties pass null and the trailing 2, null arguments in place of a
    // property map; every no-property method below uses this same form.
    analytics.c(new AnalyticsEvent("Skip_optional_email", null, 2, null));
  }

  public final void termsOfServiceOpen(String sourceScreen) {
    Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
    // The source screen is recorded exactly as given, with no check of its value; the terms,
    // guidelines and privacy methods differ only in event name.
    analytics.c(new AnalyticsEvent("Terms_of_service_open", MapsKt.mapOf(TuplesKt.to("Source_screen", sourceScreen))));
  }

  /**
   * Step and Time are recorded as given; nothing here measures Time or checks either range, so the
   * caller supplies both.
   */
  public final void logUserEdScreenLeave(int step, int time) {
    analytics.c(new AnalyticsEvent("User_ed_screen_leave",
        MapsKt.mapOf(TuplesKt.to("Step", Integer.valueOf(step)), TuplesKt.to("Time", Integer.valueOf(time)))));
  }

  public final void logUserEdScreenOpen(int step) {
    analytics.c(new AnalyticsEvent("User_ed_screen_open", MapsKt.mapOf(TuplesKt.to("Step", Integer.valueOf(step)))));
  }

  public final void logUserNameScreenOpen() {
    analytics.c(new AnalyticsEvent("User_name_screen_open", null, 2, null));
  }

  public final void logAccountNotFoundResult(String action) {
    Intrinsics.checkNotNullParameter(action, "action");
    analytics.c(new AnalyticsEvent("Account_not_found_screen_result", MapsKt.mapOf(TuplesKt.to("Action", action))));
  }

  public final void logAccountNotFoundOpen() {
    analytics.c(new AnalyticsEvent("Account_not_found_screen_open", null, 2, null));
  }

  public final void logCodeEnter(boolean success) {
    // The flag goes through BooleanUtils.toInt and is boxed as an Integer, the same conversion
    // every boolean property in this class uses.
    analytics.c(new AnalyticsEvent("Code_enter", MapsKt.mapOf(TuplesKt.to("Success", Integer.valueOf(BooleanUtils.toInt(success))))));
  }

  public final void logCodeEnterScreenOpen() {
    analytics.c(new AnalyticsEvent("Code_enter_screen_open", null, 2, null));
  }

  public final void logCodeResend() {
    analytics.c(new AnalyticsEvent("Code_resend", null, 2, null));
  }

  public final void communityGuidelinesOpen(String sourceScreen) {
    Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
    analytics.c(new AnalyticsEvent("Community_guidelines_open", MapsKt.mapOf(TuplesKt.to("Source_screen", sourceScreen))));
  }

  /**
   * Sign_up, Type and Invitation are recorded on every call, but only a sign-up also reaches
   * Adjust; with signUp false, the invitation flag affects just its property.
   */
  public final void logCredentialInputScreenOpen(boolean signUp, String type, boolean invitation) {
    Intrinsics.checkNotNullParameter(type, "type");
    analytics.c(new AnalyticsEvent("Credential_input_screen_open",
        MapsKt.mapOf(TuplesKt.to("Sign_up", Integer.valueOf(BooleanUtils.toInt(signUp))), TuplesKt.to("Type", type),
        TuplesKt.to("Invitation", Integer.valueOf(BooleanUtils.toInt(invitation))))));
    if (signUp) {
      // The first token is sent for an invited sign-up and the second for any other sign-up.
      Adjust.trackEvent(new AdjustEvent(invitation ? "fyv92x" : "556ru9"));
    }
  }

  public final void logLookinGoodScreenOpen() {
    analytics.c(new AnalyticsEvent("Lookin_good_screen_open", null, 2, null));
  }

  public final void logLookinGoodResult(String action) {
    Intrinsics.checkNotNullParameter(action, "action");
    analytics.c(new AnalyticsEvent("Lookin_good_screen_result", MapsKt.mapOf(TuplesKt.to("Action", action))));
  }

  public final void logNameScreenOpen() {
    analytics.c(new AnalyticsEvent("Name_screen_open", null, 2, null));
    // Unlike the credential screen, this Adjust event has no guard: every call sends one, with the
    // token picked by analytics.e().
    Adjust.trackEvent(new AdjustEvent(analytics.e() ? "rndz93" : "3ygdky"));
  }

  public final void logNuxContactLoaded(int matchedContactCount) {
    analytics.c(new AnalyticsEvent("Nux_contact_loaded", MapsKt.mapOf(TuplesKt.to("Matched_phone_contact_count", Integer.valueOf(matchedContactCount)))));
  }

  public final void logNuxFriendsCancel(String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    analytics.c(new AnalyticsEvent("Nux_friends_cancel", MapsKt.mapOf(TuplesKt.to("Type", type))));
  }

  public final void logNuxFriendsScreenOpen() {
    analytics.c(new AnalyticsEvent("Nux_friends_screen_open", null, 2, null));
  }

  /**
   * All five counts go into a single event and are recorded as given, zeros included, under fixed
   * keys.
   */
  public final void logNuxFriendsResult(int added, int invited, int declined, int accepted, int pending) {
    analytics.c(new AnalyticsEvent("Nux_friends_screen_result",
        MapsKt.mapOf(TuplesKt.to("Added_count", Integer.valueOf(added)), TuplesKt.to("Invited_count", Integer.valueOf(invited)),
        TuplesKt.to("Declined_count", Integer.valueOf(declined)), TuplesKt.to("Accepted_count", Integer.valueOf(accepted)),
        TuplesKt.to("Pending_received_request_count", Integer.valueOf(pending)))));
  }

  public final void logNuxPhotoScreenOpen() {
    analytics.c(new AnalyticsEvent("Nux_photo_screen_open", null, 2, null));
  }

  public final void logNuxPhotoResult(String action) {
    Intrinsics.checkNotNullParameter(action, "action");
    analytics.c(new AnalyticsEvent("Nux_photo_screen_result", MapsKt.mapOf(TuplesKt.to("Action", action))));
  }

  public final void logNuxUserProfileScreenOpen() {
    analytics.c(new AnalyticsEvent("NUX_user_profile_screen_open", null, 2, null));
  }

  public final void logOnboardingTooltipFlowEnd(boolean inviteTapped, boolean createThreadTapped, boolean postTapped,
      boolean joinedThreadPostTapped, int totalDuration) {
    analytics.c(new AnalyticsEvent("Onboarding_tooltip_flow_end",
        MapsKt.mapOf(TuplesKt.to("Invite_tooltip_tapped", Integer.valueOf(BooleanUtils.toInt(inviteTapped))),
        TuplesKt.to("Create_thread_tooltip_tapped", Integer.valueOf(BooleanUtils.toInt(createThreadTapped))),
        TuplesKt.to("Post_tooltip_tapped", Integer.valueOf(BooleanUtils.toInt(postTapped))),
        TuplesKt.to("iNux_joined_thread_post_tooltip_tapped", Integer.valueOf(BooleanUtils.toInt(joinedThreadPostTapped))),
        TuplesKt.to("Total_duration", Integer.valueOf(totalDuration)))));
    // The Adjust event follows the analytics event on every call, with its token chosen by
    // analytics.e() as in logNameScreenOpen.
    Adjust.trackEvent(new AdjustEvent(analytics.e() ? "ukdhqz" : "se9f3s"));
  }

  public final void logOnboardingTooltipFlowStart() {
    analytics.c(new AnalyticsEvent("Onboarding_tooltip_flow_start", null, 2, null));
  }

  public final void logOptionalEmailScreenOpen() {
    analytics.c(new AnalyticsEvent("Optional_email_screen_open", null, 2, null));
  }

  public final void logPickPeopleTooltipScreenOpen() {
    analytics.c(new AnalyticsEvent("Pick_people_tooltip_screen_open", null, 2, null));
  }

  /**
   * Duration is recorded unchanged and Tapped goes through BooleanUtils.toInt; the matching open
   * event comes from logPickPeopleTooltipScreenOpen.
   */
  public final void logPickPeopleTooltipResult(int duration, boolean tapped) {
    analytics.c(new AnalyticsEvent("Pick_people_tooltip_screen_result",
            MapsKt.mapOf(TuplesKt.to("Duration", Integer.valueOf(duration)), TuplesKt.to("Tapped", Integer.valueOf(BooleanUtils.toInt(tapped))))));
  }

  public final void privacyPolicyOpen(String sourceScreen) {
    Intrinsics.checkNotNullParameter(sourceScreen, "sourceScreen");
    analytics.c(new AnalyticsEvent("Privacy_policy_open", MapsKt.mapOf(TuplesKt.to("Source_screen", sourceScreen))));
  }

  public final void sendInviteConfirmationModalOpen() {
    // During_Nux is the constant 1, so every event from this method carries that value whatever
    // the caller's context.
    analytics.c(new AnalyticsEvent("Send_invite_confirmation_modal_open", MapsKt.mapOf(TuplesKt.to("During_Nux", Integer.valueOf(1)))));
  }

  public final void sendInviteConfirmationModalResult(String action) {
    Intrinsics.checkNotNullParameter(action, "action");
    analytics.c(new AnalyticsEvent("Send_invite_confirmation_modal_result", MapsKt.mapOf(TuplesKt.to("Action", action))));
  }

  public final void skipNuxFriends() {
    analytics.c(new AnalyticsEvent("Skip_nux_friends", null, 2, null));
  }

  // The same events under the names the sign-in screens call.
  public final void trackTermsClick(String sourceScreen) { termsOfServiceOpen(sourceScreen); }

  public final void trackPrivacyClick(String sourceScreen) { privacyPolicyOpen(sourceScreen); }

  public final void trackGuidelinesClick(String sourceScreen) { communityGuidelinesOpen(sourceScreen); }
}
