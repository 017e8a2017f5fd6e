/*
 * Rebuilds path as a chain of cubic curves from a flat x,y float array, reading groups of 6 floats
 * from index 8. Each curve ends at the midpoint between a control point and the next point. Inputs
 * shorter than 62 floats are first padded to 62.
 */
package imageutil;

import android.graphics.Path;

public abstract class SmoothPathUtils {
    public static void buildSmoothPath(Path path, float[] points, int size) {
        path.reset();
        float someCoordinate;
        float someCoordinate2;


        float[] pointsExtension;
        int innerSize;

        // Example: size 10 copies 10 floats, then fills indexes 10 to 61 with points[8] and
        // points[9] alternately, the last x,y pair; size below 2 makes oddIndexes negative and the
        // copy index invalid.
        if (size < 62) {
            innerSize = 62;
            pointsExtension = new float[innerSize];
            System.arraycopy(points, 0, pointsExtension, 0, size);
            int oddIndexes = size - 2;
            for (int i = size; i < innerSize; i++) {
                pointsExtension[i] = points[oddIndexes + (i & 0x01)];
            }
            points = pointsExtension;
        } else {
            // Rounds down to 8 plus whole 6-float groups; e.g. size 70 gives 62 / 6 = 10 groups,
            // 68, so the two trailing floats are not read.
            innerSize = (size - 8) / 6 * 6 + 8;
        }

        someCoordinate = points[0];
        someCoordinate2 = points[1];
        float currentPointX = points[2];
        float currentPointY = points[3];

        float nextX = points[6];
        float nextY = points[7];


        path.moveTo(someCoordinate, someCoordinate2);


        for (int i = 8; i < innerSize; i += 6) {
            path.cubicTo(someCoordinate, someCoordinate2, currentPointX, currentPointY, (currentPointX + nextX) / 2, (currentPointY + nextY) / 2);

            someCoordinate = nextX;
            someCoordinate2 = nextY;

            currentPointX = points[i];
            currentPointY = points[i + 1];

            nextX = points[i + 4];
            nextY = points[i + 5];
        }
    }
}
