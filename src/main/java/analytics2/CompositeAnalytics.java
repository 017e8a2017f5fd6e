/*
 * Fans each tracking call out to two AnalyticsBackend instances, Firebase first and Amplitude
 * second, and keeps the invited value in AnalyticsPreferences so isUserInvited can read it back.
 * Calls run one after another on the caller's thread, so an exception from the first backend stops
 * the second from receiving that call.
 */
package analytics2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompositeAnalytics implements AnalyticsTracker {
    @NotNull
    private final AnalyticsPreferences analyticsPreferences;
    @NotNull
    private final AnalyticsBackend amplitude;
    @NotNull
    private final AnalyticsBackend firebase;

    public CompositeAnalytics(@NotNull AnalyticsBackend firebase, @NotNull AnalyticsBackend amplitude, @NotNull AnalyticsPreferences analyticsPreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebase, "firebase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amplitude, "amplitude");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsPreferences, "analyticsPreferences");
        this.firebase = firebase;
        this.amplitude = amplitude;
        this.analyticsPreferences = analyticsPreferences;
    }

    @Override
    public void setUserInvited(int value) {
        // Persisting first means isUserInvited reflects the new value even if a backend call then
        // throws.
        this.analyticsPreferences.setUserInvited(value);
        this.firebase.setUserInvited(value);
        this.amplitude.setUserInvited(value);
    }

    @Override
    public void setUserProperties(@NotNull Map<String, String> params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        this.firebase.setUserProperties(params);
        this.amplitude.setUserProperties(params);
    }

    @Override
    public void logEvent(@NotNull AnalyticsEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.firebase.logEvent(event);
        this.amplitude.logEvent(event);
    }

    @Override
    public void setUserId(@Nullable Long userId) {
        this.firebase.setUserId(userId);
        // A null id is passed unchanged to both backends.
        this.amplitude.setUserId(userId);
    }

    @Override
    public boolean isUserInvited() {
        // Only a stored 1 counts as invited; 0 and the unset default -1 both give false.
        return this.analyticsPreferences.getUserInvited() == 1;
    }
}
