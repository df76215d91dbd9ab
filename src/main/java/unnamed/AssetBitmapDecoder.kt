/*
 * Decodes animation frames into bitmaps, reading each one from the file system or from the app's
 * assets depending on the path's type. When the caller supplies a bitmap, its memory is reused.
 * Both loaders retry once without reuse when the platform rejects the supplied bitmap, and return
 * null when reading fails.
 */
package unnamed

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.yuyashuai.frameanimation.FrameAnimation
import java.io.IOException

open class AssetBitmapDecoder(context: Context) : BitmapDecoder {

    /**
     * Taken once from the context at construction and used to open every asset stream.
     */
    private val assets: AssetManager = context.assets

    /**
     * Dispatches on the path type. Any type other than the file or asset constant yields null
     * without reading anything. A null bitmap argument means no memory is reused and a new bitmap
     * is allocated.
     */
    override fun decodeBitmap(path: FrameAnimation.PathData, bitmap: Bitmap?): Bitmap? {
        val pathType = path.type
        return when {
            pathType == FrameAnimation.PATH_FILE -> decodeFileBitmap(path.path, bitmap)
            pathType == FrameAnimation.PATH_ASSETS -> decodeStreamBitmap(path.path, bitmap)
            else -> null
        }
    }

    private fun decodeFileBitmap(filePath: String, inBitmap: Bitmap?): Bitmap? {
        val opts = BitmapFactory.Options()
        // Decoding into a reused bitmap through inBitmap requires a mutable result.
        opts.inMutable = true
        if (inBitmap != null) {
            opts.inBitmap = inBitmap
        }
        try {
            return BitmapFactory.decodeFile(filePath, opts)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (throwable: IllegalArgumentException) {
            val message = throwable.message
            // Only the reuse-mismatch failure is retried, once, with reuse turned off. Any other
            // IllegalArgumentException propagates to the caller.
            if (message?.contains("Problem decoding into existing bitmap") == true) {
                // The reused bitmap does not fit; decode into a fresh one instead
                opts.inBitmap = null
                return BitmapFactory.decodeFile(filePath, opts)
            }
            throw throwable
        }
    }

    private fun decodeStreamBitmap(filePath: String, inBitmap: Bitmap?): Bitmap? {
        val opts = BitmapFactory.Options()
        // A sample size of 1 decodes at full resolution, with no downscaling.
        opts.inSampleSize = 1
        opts.inMutable = true
        if (inBitmap != null) {
            opts.inBitmap = inBitmap
        }
        try {
            // use closes the asset stream after decoding, even when decoding throws.
            return assets.open(filePath).use { BitmapFactory.decodeStream(it, null, opts) }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (throwable: IllegalArgumentException) {
            val message = throwable.message
            if (message?.contains("Problem decoding into existing bitmap") == true) {
                // The reused bitmap does not fit; decode into a fresh one instead
                opts.inBitmap = null
                // A new stream is opened because the first one has already been read and closed.
                return assets.open(filePath).use { BitmapFactory.decodeStream(it, null, opts) }
            }
            throw throwable
        }
    }
}
