/*
 * Declares a buffer that hands out frame bitmaps and takes them back for reuse.
 */
package unnamed

import android.graphics.Bitmap

interface FrameBuffer {

    fun setFrame(frame: Frame, imageCount: Int)

    @Throws(InterruptedException::class)
    fun take(): Bitmap?

    fun getFrame(): Frame?

    fun recycleBitmap(recycleBitmap: Bitmap)

    fun stop()

    fun release()
}
