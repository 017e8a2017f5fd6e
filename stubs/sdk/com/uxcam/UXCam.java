/*
 * STAND-IN for the UXCam screen-recording SDK (not served here): keeps the recording state only;
 * nothing is recorded or uploaded.
 */
package com.uxcam;

import android.util.Log;

public final class UXCam {
    private static boolean recording;

    private UXCam() {
    }

    public static void startWithKey(String key) {
        recording = true;
        Log.d("UXCam", "start");
    }

    public static void startNewSession() {
        recording = true;
    }

    public static boolean isRecording() {
        return recording;
    }

    public static void cancelCurrentSession() {
        recording = false;
    }

    public static void stopSessionAndUploadData() {
        recording = false;
        Log.d("UXCam", "stop");
    }

    public static void setMultiSessionRecord(boolean multiSession) {
    }

    public static void allowShortBreakForAnotherApp(int millis) {
    }
}
