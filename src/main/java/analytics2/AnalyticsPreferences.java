/*
 * Stores analytics flags in a private SharedPreferences file that is opened lazily, on first use,
 * through PreferencesLoader. CompositeAnalytics and SessionAnalytics read and write the invited
 * value and the first-launch flag here. Writes use apply, so a later read in the same process sees
 * them at once while the disk write follows.
 */
package analytics2;

import android.app.Application;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsPreferences {

    @NotNull
    public static final Companion Companion = new Companion(null);
    private final kotlin.Lazy preferences$delegate;

    public AnalyticsPreferences(@NotNull Application app) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        // Kotlin's default lazy is synchronized, so the file is opened once even if several
        // threads reach it first together.
        this.preferences$delegate = kotlin.LazyKt.lazy(new PreferencesLoader(app));
    }

    private final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    public final void clearProfileCreationDate() {
        // Clearing writes -1 instead of removing the key.
        setProfileCreationDate(-1L);
    }

    public final boolean getFirstLaunch() {
        return getPreferences().getBoolean("first_launch", true);
    }

    public final int getUserInvited() {
        // -1 marks a value never set; only 1 counts as invited, here in isUserInvitedFlag and in
        // CompositeAnalytics.isUserInvited.
        return getPreferences().getInt("user_invited", -1);
    }

    public final boolean isUserInvitedFlag() {
        return getUserInvited() == 1;
    }

    public final void setFirstLaunch(boolean firstLaunch) {
        getPreferences().edit().putBoolean("first_launch", firstLaunch).apply();
    }

    public final void setProfileCreationDate(long value) {
        getPreferences().edit().putLong("profile_creation_date", value).apply();
    }

    public final void setUserInvited(int value) {
        getPreferences().edit().putInt("user_invited", value).apply();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
