/*
 * Implements the same draw contract on a TextureView made non-opaque, so cleared pixels are
 * see-through, and construction wipes the texture once. drawFrame returns null when the thread is
 * interrupted or no canvas is available. Otherwise it wipes the texture, draws the bitmap with the
 * matrix and leaves the canvas locked until unlockAndPost posts it.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.view.TextureView

class TextureDrawTarget(private val textureView: TextureView) : DrawTarget {

    init {
        textureView.isOpaque = false
        val canvas = textureView.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        textureView.unlockCanvasAndPost(canvas)
    }

    override fun clear() {
        val canvas= textureView.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.let { textureView.unlockCanvasAndPost(it) }
    }

    override fun drawFrame(bitmap: Bitmap, matrix : Matrix): Canvas? {

        val mainThread = Thread.currentThread()
        if (mainThread.isInterrupted) {
            return null
        }
        val canvas= textureView.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(bitmap, matrix , null)
        return canvas
    }

    override fun unlockAndPost(canvas: Canvas) {
        textureView.unlockCanvasAndPost(canvas)
    }
}
