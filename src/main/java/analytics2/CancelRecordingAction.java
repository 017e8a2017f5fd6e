package analytics2;

import com.uxcam.UXCam;

final class CancelRecordingAction extends qm.q_2 implements pm.a_2 {
    public final static CancelRecordingAction INSTANCE = new CancelRecordingAction();

    public final void run() {
        // Drops the current session, whereas StopRecordingAction uploads it.
        UXCam.cancelCurrentSession();
    }

    CancelRecordingAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        run();
        return dm.a0_2.a;
    }
}
