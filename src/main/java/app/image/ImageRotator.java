package app.image;

import app.aspectratio.Size;

/**
 * Utility for rotating YUV frames.
 */
public abstract class ImageRotator {
    /**
     * Rotates the provided YUV frame by the given angle.
     * @param data YUV data without padding
     * @param size image size
     * @param rotationDegrees rotation in degrees. Must be a multiple of 90
     * @return rotated YUV image
     */
    public static byte[] rotate(byte[] data, Size size, int rotationDegrees) {
        // A zero rotation returns the input array itself, not a copy.
        if (rotationDegrees == 0)
            return data;
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
            throw new IllegalArgumentException("0 <= rotation < 360, rotation % 90 == 0");
        }

        final int width = size.getWidth();
        final int height = size.getHeight();
        // The output has the same length as the input: a Y plane of width*height bytes, then
        // interleaved U,V pairs with one row per two luma rows.
        byte[] yuv = new byte[data.length];
        final int ySize = width * height;
        final boolean swap = rotationDegrees % 180 != 0;
        // xflip is true for 90 and 180, and yflip for 180 and 270; combined with swap, these give
        // the three turns.
        final boolean xflip = rotationDegrees % 270 != 0;
        final boolean yflip = rotationDegrees >= 180;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                final int yIn = j * width + i;
                // Chroma is shared by 2x2 pixels: for width 4, pixel (i=3, j=3) reads U at ySize +
                // 1*4 + 2.
                final int uIn = ySize + (j >> 1) * width + (i & ~1);
                final int vIn = uIn + 1;
                final int wOut = swap ? height : width;
                final int hOut = swap ? width : height;
                final int iSwapped = swap ? j : i;
                final int jSwapped = swap ? i : j;
                final int iOut = xflip ? wOut - iSwapped - 1 : iSwapped;
                final int jOut = yflip ? hOut - jSwapped - 1 : jSwapped;
                final int yOut = jOut * wOut + iOut;
                // Output chroma rows use the rotated width, so each of the four pixels sharing a
                // pair writes to the same slot.
                final int uOut = ySize + (jOut >> 1) * wOut + (iOut & ~1);
                final int vOut = uOut + 1;
                yuv[yOut] = (byte) (0xff & data[yIn]);
                yuv[uOut] = (byte) (0xff & data[uIn]);
                yuv[vOut] = (byte) (0xff & data[vIn]);
            }
        }
        return yuv;
    }
}
