/*
 * Singleton no-argument action that UxCamRecorder.cancelRecording runs to discard the current
 * UXCam session; invoke returns Unit to satisfy Function0.
 */
package analytics2;

import com.uxcam.UXCam;

final class CancelRecordingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final static CancelRecordingAction INSTANCE = new CancelRecordingAction();

    public final void run() {
        UXCam.cancelCurrentSession();
    }

    CancelRecordingAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
}
