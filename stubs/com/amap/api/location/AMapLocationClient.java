// Stand-in for the AMap location SDK's client (com.amap.api.location), which no registry here serves:
// it locates through Android's LocationManager (network and GPS providers) and fills the address
// through Android's Geocoder where the device has one. Without permission or provider it answers
// an error code, as the SDK does.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void startLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (lm == null || (!fine && !coarse)) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            return;
        }
        Location best = null;
        boolean requested = false;
        try {
            for (String provider : lm.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
                if (LocationManager.GPS_PROVIDER.equals(provider) && !fine) continue;
                // Device_Sensors still uses the network providers here, while AMap's
                // Device_Sensors mode locates by GPS alone; only Battery_Saving changes which
                // providers are used.
                if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                        && LocationManager.GPS_PROVIDER.equals(provider)) continue;
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
                lm.requestLocationUpdates(provider, option.getInterval(), 0f, systemListener, Looper.getMainLooper());
                requested = true;
            }
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
            return;
        }
        started = requested;
        if (best != null) {
            final Location fix = best;
            handler.post(() -> deliver(fix));
        } else if (!requested) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider enabled");
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) lm.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(Location location) {
        AMapLocationListener l = listener;
        if (l == null) return;
        l.onLocationChanged(toAMapLocation(location));
        if (option.isOnceLocation()) stopLocation();
    }

    private void fail(int code, String info) {
        AMapLocation error = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        error.setErrorCode(code);
        error.setErrorInfo(info);
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(error);
        });
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation result = new AMapLocation(location);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    result.setProvince(a.getAdminArea());
                    result.setCity(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                    result.setDistrict(a.getSubLocality());
                    result.setStreet(a.getThoroughfare());
                    result.setPoiName(a.getFeatureName());
                    result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                    result.setAdCode(a.getPostalCode());
                }
            } catch (Exception ignored) {
                // no geocoder service: the fix goes out without an address
            }
        }
        return result;
    }
}
