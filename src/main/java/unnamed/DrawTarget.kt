package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

interface DrawTarget {
    fun clear()
    /**
     * draw a image to the view by matrix
     * @param bitmap draw image
     * @param matrix matrix by area for image
     * @return the result canvas, or null if the current thread is interrupted or no canvas could be locked.
     */
    fun drawFrame(bitmap: Bitmap, matrix: Matrix) : Canvas?

    fun unlockAndPost(canvas: Canvas)
}
