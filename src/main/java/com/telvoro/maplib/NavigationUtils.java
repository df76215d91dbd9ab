package com.telvoro.maplib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

/**
 * Distances from the user's last known place, as the lists show them ("850m", "3.2km"), and the way
 * to a place in the phone's map app.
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

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** Lets the user pick a map app that shows the place, at the zoom level. */
    public static void showNavigationDialog(Activity activity, int zoomLevel, String latitude, String longitude) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?z=" + zoomLevel));
        try {
            activity.startActivity(Intent.createChooser(intent, "选择地图"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
