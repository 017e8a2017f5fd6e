/*
 * Singleton action run by UxCamRecorder.stopRecording that ends the UXCam session and uploads its
 * data; invoke returns Unit for Function0.
 */
package analytics2;

import com.uxcam.UXCam;

final class StopRecordingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final static StopRecordingAction INSTANCE = new StopRecordingAction();

   public final void run() {
        UXCam.stopSessionAndUploadData();
    }

    StopRecordingAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        run();
        return kotlin.Unit.INSTANCE;
    }
}
