/*
 * STAND-IN for the crash-reporting SDK's logger (not used here): writes to the log.
 */
package app.crashlytics.bridge;

import android.util.Log;

public final class CrashLog {
    private static final CrashLog LOGGER = new CrashLog();

    public static CrashLog getLogger() {
        return LOGGER;
    }

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void info(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
