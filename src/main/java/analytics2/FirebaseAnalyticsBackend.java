/*
 * Sends events and user properties to Firebase Analytics. The constructor sets fixed device
 * properties once, and logEvent converts each event's parameter map into a Bundle. That conversion
 * accepts only Integer, Long, String and long[] values, which is why trackers encode flags as 0 or
 * 1. User ids and the invited value are sent as strings.
 */
package analytics2;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FirebaseAnalyticsBackend implements AnalyticsBackend {

    private final AnalyticsPreferences preferences;
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsBackend(@NotNull Application app, @NotNull AnalyticsPreferences analyticsPreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsPreferences, "analyticsPreferences");
        this.preferences = analyticsPreferences;

        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(app);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.firebaseAnalytics = instance;

        instance.setUserProperty("Platform", "Android");
        try {
            // If the package lookup fails, the Version property is left unset and construction
            // carries on.
            firebaseAnalytics.setUserProperty("Version", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // OS_version is the SDK level as text, for example "33"; Locale is the default locale's
        // country code.
        this.firebaseAnalytics.setUserProperty("OS_version", String.valueOf(Build.VERSION.SDK_INT));
        this.firebaseAnalytics.setUserProperty("Locale", Locale.getDefault().getCountry());
    }

    /**
     * Types are tested in order and Integer and Long keep their width; for example {Duration=120L,
     * Signed=1} yields putLong for Duration and putInt for Signed.
     */
    private final Bundle toBundle(Map<String, ? extends Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else {
                // Any other type, such as Boolean or Double, throws here and aborts logEvent; a
                // null value also reaches this branch, where getClass throws NullPointerException.
                throw new IllegalArgumentException("Analytics param with type " + value.getClass().getSimpleName() + " not mapped");
            }
        }
        return bundle;
    }

    @Override
    public void setUserInvited(int value) {
        // The int becomes a string property, so 1 becomes "1" and the unset -1 becomes "-1".
        this.firebaseAnalytics.setUserProperty("Invited", String.valueOf(value));
    }

    @Override
    public void setUserProperties(@NotNull Map<String, String> params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            this.firebaseAnalytics.setUserProperty(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void logEvent(@NotNull AnalyticsEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        this.firebaseAnalytics.logEvent(event.getName(), toBundle(event.getParams()));
    }

    @Override
    public void setUserId(@Nullable Long userId) {
        // A null id is forwarded as null to both the Firebase user id and the User_id property.
        this.firebaseAnalytics.setUserId(userId != null ? userId.toString() : null);
        this.firebaseAnalytics.setUserProperty("User_id", userId != null ? userId.toString() : null);
    }
}
