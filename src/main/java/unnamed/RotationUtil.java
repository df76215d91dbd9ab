package unnamed;

public class RotationUtil {
    // Maps two axis readings to a rotation in degrees, using the dominant axis.
    public static int computeRotation(float x, float y) {
        int i = 0;
        // Equal magnitudes go to the y branch; x uses a ±4 threshold, y uses ±7.
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4.0f) {
                return 270;
            }
            if (x >= -4.0f) {
                return 0;
            }
            return 90;
        } else if (y > 7.0f) {
            return 0;
        } else {
            // y within [-7, 7] returns i, which is always 0.
            if (y >= -7.0f) {
                return i;
            }
            return 180;
        }
    }
}
