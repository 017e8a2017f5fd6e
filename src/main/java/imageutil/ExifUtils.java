/*
 * Maps an image file's EXIF orientation tag to a rotation in degrees: 90, 180 or 270 for the
 * matching ORIENTATION_ROTATE values, and 0 for any other value.
 */
package imageutil;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public abstract class ExifUtils {
    public static int getExifRotation(File file) {
        int rotationAngle = 0;
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(file.getPath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            timber.log.Timber.e("Error reading EXIF %s", e.getMessage());
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationAngle = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationAngle = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationAngle = 270;
        }

        return rotationAngle;
    }
}
