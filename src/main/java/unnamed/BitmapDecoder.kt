/*
 * Contract for turning a frame path into a bitmap, optionally reusing a given one.
 */
package unnamed

import android.graphics.Bitmap
import com.yuyashuai.frameanimation.FrameAnimation

interface BitmapDecoder {
    fun decodeBitmap(path: FrameAnimation.PathData, bitmap: Bitmap?): Bitmap?
}
