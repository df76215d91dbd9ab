// Stand-in for the AMap SDK (com.amap.api), which no registry here serves: a marker image.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
