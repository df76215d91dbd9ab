/*
 * Bitmap drawable that counts its users through setInUse. It recycles its bitmap once the count
 * falls to zero or below, but only after it has been marked in use at least once and while the
 * bitmap is still valid.
 */
package com.telvoro.sschat.im.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int refCount;
    private int displayCount;
    private boolean cacheEnabled;

    private synchronized void recycleIfUnused() {
        // Example: setInUse(true) makes refCount 1 and enables caching. setInUse(false) brings it
        // back to 0, and with displayCount at its starting 0 the bitmap is recycled.
        if (displayCount <= 0 && refCount <= 0 && cacheEnabled && hasValidBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setInUse(boolean inUse) {
        synchronized (this) {
            if (inUse) {
                refCount++;
                cacheEnabled = true;
            } else {
                refCount--;
            }
        }
        recycleIfUnused();
    }
}
