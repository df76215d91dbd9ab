// Stand-in for the AMap SDK (com.amap.api), which no registry here serves: map gesture settings.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomInByScreenCenter = true;

    public void setZoomInByScreenCenter(boolean byCenter) {
        zoomInByScreenCenter = byCenter;
    }
}
