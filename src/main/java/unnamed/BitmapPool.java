/*
 * A pool of reusable Bitmaps: callers take bitmaps by size and config, return them with put, and
 * shrink the pool through the memory and size controls.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {

    long getMaxSize();

    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getDirtyBitmap(int width, int height, Bitmap.Config config);

    void setSizeMultiplier(float averageMultiplier);

    void clearMemory();

    void trimMemory(int i);

    void put(Bitmap bitmap);
}
