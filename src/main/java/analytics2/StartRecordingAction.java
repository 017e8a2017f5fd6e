/*
 * Singleton action that UxCamRecorder.startRecording runs: it starts UXCam with the key string and
 * then opens a new session, and invoke returns Unit for Function0.
 */
package analytics2;

import com.uxcam.UXCam;

import org.jetbrains.annotations.NotNull;

final class StartRecordingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    @NotNull
    public final static StartRecordingAction INSTANCE = new StartRecordingAction();

    public final void run() {
        String key = "YOUR_UXCAM_APP_KEY";
        UXCam.startWithKey(key);
        UXCam.startNewSession();
    }

   StartRecordingAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
}
