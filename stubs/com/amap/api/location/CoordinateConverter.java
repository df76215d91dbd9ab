// Stand-in for the AMap SDK (com.amap.api), which no registry here serves: distances between coordinates (Android's own
// great-circle computation).
package com.amap.api.location;

import android.location.Location;

public class CoordinateConverter {
    public static float calculateLineDistance(DPoint a, DPoint b) {
        if (a == null || b == null) return 0f;
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }
}
