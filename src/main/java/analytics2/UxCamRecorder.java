/*
 * Process-wide singleton that logs each request through Timber and then runs the matching UXCam
 * action. Its static block configures UXCam when the class is first initialized, before any of
 * these methods can run.
 */
package analytics2;

import com.uxcam.UXCam;

import org.jetbrains.annotations.NotNull;

public final class UxCamRecorder {


    @NotNull
    public final static UxCamRecorder INSTANCE = new UxCamRecorder();


    private final void runAction(kotlin.jvm.functions.Function0 run) {
        run.invoke();

    }


    public final void cancelRecording () {
        String info = "Cancel recording";
        timber.log.Timber.Forest.d(info);
        this.runAction(CancelRecordingAction.INSTANCE);
    }

    public final void startRecording () {
        // Start is skipped while UXCam already reports recording, so repeated calls do not open
        // extra sessions; cancel and stop run without such a check.
        if(!UXCam.isRecording()) {
            String info = "Start recording";
                timber.log.Timber.Forest.d(info);
                this.runAction(StartRecordingAction.INSTANCE);

        }
    }

    public final void stopRecording () {
        String info = "Stop recording";
        timber.log.Timber.Forest.d(info);
        this.runAction(StopRecordingAction.INSTANCE);
    }

    private UxCamRecorder() {
    }

    static {
        UXCam.setMultiSessionRecord(false);
        UXCam.allowShortBreakForAnotherApp(30000);
    }


}
