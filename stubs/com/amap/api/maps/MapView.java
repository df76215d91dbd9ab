// Stand-in for the AMap SDK (com.amap.api), which no registry here serves. The map tiles come from AMap's servers, which can't
// be reached, so the view draws a plain grid with the markers placed by Web Mercator projection around
// the centre and the centre's coordinates; a tap reports the coordinate under the finger.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.Locale;

public class MapView extends View {
    private static final double EARTH_CIRCUMFERENCE_M = 40075016.686;
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Here this only restores the centre and zoom saved by onSaveInstanceState; the map already
     * works without it, whereas AMap's MapView needs onCreate before use.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_lat")) {
            map.center = new LatLng(savedInstanceState.getDouble("amap_lat"), savedInstanceState.getDouble("amap_lng"));
            map.zoom = savedInstanceState.getFloat("amap_zoom", map.zoom);
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Empty in this stub, whereas AMap's MapView pauses map rendering here.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.markers.clear();
        map.clickListener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_lat", map.center.latitude);
        outState.putDouble("amap_lng", map.center.longitude);
        outState.putFloat("amap_zoom", map.zoom);
    }

    /** Metres per pixel at the centre's latitude and the current zoom. */
    private double metresPerPixel() {
        float density = getResources().getDisplayMetrics().density;
        return EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(map.center.latitude))
                / (256 * Math.pow(2, map.zoom)) / density;
    }

    private float[] toScreen(LatLng p) {
        double mpp = metresPerPixel();
        double dx = (p.longitude - map.center.longitude) * EARTH_CIRCUMFERENCE_M / 360
                * Math.cos(Math.toRadians(map.center.latitude)) / mpp;
        double dy = (p.latitude - map.center.latitude) * EARTH_CIRCUMFERENCE_M / 360 / mpp;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 - dy)};
    }

    private LatLng fromScreen(float x, float y) {
        double mpp = metresPerPixel();
        double dLat = (getHeight() / 2.0 - y) * mpp * 360 / EARTH_CIRCUMFERENCE_M;
        double dLng = (x - getWidth() / 2.0) * mpp * 360 / EARTH_CIRCUMFERENCE_M
                / Math.cos(Math.toRadians(map.center.latitude));
        return new LatLng(map.center.latitude + dLat, map.center.longitude + dLng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = 48 * getResources().getDisplayMetrics().density;
        paint.setColor(0xFFDDD8CF);
        paint.setStrokeWidth(1);
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(Color.rgb(0x2B, 0x7C, 0xE9));
        float r = 6 * getResources().getDisplayMetrics().density;
        for (MarkerOptions m : map.markers) {
            float[] xy = toScreen(m.getPosition());
            canvas.drawCircle(xy[0], xy[1], r, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(getWidth() / 2f - r, getHeight() / 2f, getWidth() / 2f + r, getHeight() / 2f, paint);
        canvas.drawLine(getWidth() / 2f, getHeight() / 2f - r, getWidth() / 2f, getHeight() / 2f + r, paint);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", map.center.latitude, map.center.longitude),
                r, getHeight() - r, paint);
    }

    /**
     * Only taps are handled: a drag or pinch neither pans nor zooms, unlike AMap's view, which
     * moves the camera on these gestures. A tap counts when the finger moves less than 10 dp on
     * each axis between down and up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float slop = 10 * getResources().getDisplayMetrics().density;
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                performClick();
                if (map.clickListener != null) map.clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
