/*
 * STAND-IN for the crash-reporting SDK's native crash component (not used here), as NativeCrashBridge
 * calls it.
 */
package app.crashlytics.bridge;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface NativeCrashComponent {
    FileProvider getFilesForSession(String sessionId);

    boolean isAvailable();

    boolean hasCrashData(String sessionId);

    void openSession(String sessionId, String sessionName, long fileSize, StaticSessionData sessionData);
}
