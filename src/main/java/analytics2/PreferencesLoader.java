/*
 * Lazy initializer for AnalyticsPreferences: invoke opens the "analytics_preferences"
 * SharedPreferences file in mode 0, which is Context.MODE_PRIVATE, and runs once, when the
 * preferences are first read.
 */
package analytics2;

import android.app.Application;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

final class PreferencesLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    final Application app;

    PreferencesLoader(Application application) {
        super(0);
        this.app = application;
    }

    @Override
    @NotNull
    public final SharedPreferences invoke() {
        SharedPreferences sharedPreferences = this.app.getSharedPreferences("analytics_preferences", 0);
        return sharedPreferences;
    }
}
