package unnamed

import android.graphics.Bitmap
import com.yuyashuai.frameanimation.do_.for_

/**
 * Implementations may reuse bitmap's memory. A null result means the path could not be decoded.
 */
interface BitmapDecoder {
    fun decodeBitmap(path: for_, bitmap: Bitmap?): Bitmap?
}
