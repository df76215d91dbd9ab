package com.telvoro.maplib;

import android.location.Location;

import java.util.Locale;

/**
 * Distances from the user's last known place, as the lists show them ("850m", "3.2km").
 */
public class NavigationUtils {
    /** The distance from the current place to the given one; empty when either place is unknown. */
    public static String distanceFromCurrentStrings(String latitude, String longitude) {
        LocationManager here = LocationManager.getInstance();
        double lat, lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        if ((lat == 0 && lng == 0) || (here.getLatitude() == 0 && here.getLongitude() == 0)) return "";
        float[] meters = new float[1];
        Location.distanceBetween(here.getLatitude(), here.getLongitude(), lat, lng, meters);
        return formatDistance(meters[0]);
    }

    public static String formatDistance(float meters) {
        if (meters < 1000) return Math.round(meters) + "m";
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
