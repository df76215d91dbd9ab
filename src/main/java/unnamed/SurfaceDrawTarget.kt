/*
 * Draws bitmaps onto a SurfaceView whose surface is set translucent and placed on top, so cleared
 * pixels show what lies beneath. drawFrame wipes the surface, paints the bitmap through the matrix
 * and returns the canvas still locked. The caller must then pass that canvas to unlockAndPost to
 * show and release it. clear does its own lock, wipe and post.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.view.SurfaceHolder
import android.view.SurfaceView

class SurfaceDrawTarget(private val surfaceView: SurfaceView) : DrawTarget {
    private val surfaceHolder: SurfaceHolder = surfaceView.holder

    init {
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT)
        surfaceView.setZOrderOnTop(true)
    }

    override fun clear() {
        val canvas: Canvas? = surfaceHolder.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.let { surfaceHolder.unlockCanvasAndPost(it) }
    }

    override fun drawFrame(bitmap: Bitmap, matrix: Matrix): Canvas? {
        val mainThread = Thread.currentThread()
        if (mainThread.isInterrupted) {
            return null
        }
        val canvas= surfaceHolder.lockCanvas()
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        canvas?.drawBitmap(bitmap, matrix , null)
        return canvas
    }

    override fun unlockAndPost(canvas: Canvas) {
        this.surfaceHolder.unlockCanvasAndPost(canvas)
    }
}
