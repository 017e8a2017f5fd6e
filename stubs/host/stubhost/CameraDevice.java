/*
 * STAND-IN for the device's cameras (the host's part). CameraView runs for real on Robolectric's camera shadows
 * (android.hardware.Camera, MediaRecorder, SurfaceView); this adds what those shadows leave out, as a device has it:
 * a back and a front camera (0 and 1) with a recording profile, a surface for each laid-out SurfaceView (the camera
 * preview), a JPEG for each picture taken (drawn here, at the picture size the camera was set to), and for each
 * recording a file (one frame drawn here) whose size and length the media framework's shadow then knows.
 * Registered for every run in src/test/resources/robolectric.properties.
 */
package stubhost;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public final class CameraDevice {
    private CameraDevice() { }

    /** A picture as the sensor gives it: a JPEG of the given size (a colour gradient). */
    static byte[] picture(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, Color.ORANGE, width, height, Color.BLUE));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The two cameras; a picture taken hands the JPEG callback a picture made here. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {
        @RealObject private Camera camera;

        @Implementation
        protected static int getNumberOfCameras() {
            return 2;
        }

        @Implementation
        protected static void getCameraInfo(int id, Camera.CameraInfo info) {
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 0;
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview,
                Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            Camera.Size size = getParameters().getPictureSize();
            if (jpeg != null) jpeg.onPictureTaken(picture(size.width, size.height), camera);
        }
    }

    /** Each camera records at 640x480, 30 frames a second. */
    @Implements(CamcorderProfile.class)
    public static class Profiles extends ShadowCamcorderProfile {
        @Implementation
        protected static boolean hasProfile(int cameraId, int quality) {
            return cameraId < 2;
        }

        @Implementation
        protected static CamcorderProfile get(int cameraId, int quality) {
            return createProfile(15, quality, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2_000_000, 30,
                    640, 480, MediaRecorder.AudioEncoder.AAC, 96_000, 44_100, 1);
        }
    }

    /** A recording stopped: its file holds a frame made here; the media framework knows its size and length. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long started;

        @Implementation
        @Override
        protected void start() {
            super.start();
            started = System.currentTimeMillis();
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            String path = getOutputPath();
            if (path == null) return;
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(picture(getVideoWidth(), getVideoHeight()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(getVideoWidth()));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(getVideoHeight()));
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(System.currentTimeMillis() - started));
        }
    }

    /** A SurfaceView gets its surface once laid out (created, then changed to its size), as on a screen. */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        private boolean created;

        @Implementation
        @Override
        protected void onAttachedToWindow() {
            realView.addOnLayoutChangeListener((view, left, top, right, bottom, l, t, r, b) -> {
                if (created || right <= left || bottom <= top) return;
                created = true;
                for (SurfaceHolder.Callback callback : getFakeSurfaceHolder().getCallbacks()) callback.surfaceCreated(getFakeSurfaceHolder());
                getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, right - left, bottom - top);
            });
        }
    }
}
