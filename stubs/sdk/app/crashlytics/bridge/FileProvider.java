/*
 * STAND-IN for the crash-reporting SDK's native session files (not used here), as NativeCrashBridge
 * calls them.
 */
package app.crashlytics.bridge;

import java.io.File;

public interface FileProvider {
    File getMetadataFile();

    File getBinaryImagesFile();

    File getSessionFile();

    File getAppFile();

    File getDeviceFile();

    File getMinidumpFile();
}
