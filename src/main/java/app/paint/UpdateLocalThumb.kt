/*
 * Renders the operator's colorData into a thumbnail bitmap on the IO dispatcher, sized by
 * config.outAnimation, and optionally encrypts the resulting file in place. The bitmap, or null
 * when there is no colorData, is then passed to callback back in the caller's context, and
 * finishHint always runs afterwards.
 */
package app.paint

import android.graphics.Bitmap
import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.error.ColorInitError
import debug.DebugConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PaintOperator.updateLocalThumb(
    callback: ((Bitmap?) -> Unit)?, file: File, lineMode: LineMode, isEncrypt: Boolean,
) {
    val thumb = withContext(Dispatchers.IO) {
        var tempBm: Bitmap? = null
        colorData?.let { colorData ->
            if (file.parentFile?.exists() != true) {
                // Creates the parent folders first, so the file can be created inside them.
                file.parentFile?.mkdirs()
            }
            val imageWidth = colorData.w
            val imageHeight = colorData.h

            var width = imageWidth
            var height = imageHeight

            val size = config.outAnimation
            size?.let {
                width = it.width
                height = it.height

                // If either dimension is non-positive, both are replaced. For example, a 1000x800
                // image with scale 0.5 gives 500x400, while scale 1 falls back to the image size.
                if (width <= 0 || height <= 0) {
                    if (it.scale != 1f) {
                        width = (colorData.w * it.scale).toInt()
                        height = (colorData.h * it.scale).toInt()
                    } else {
                        width = imageWidth
                        height = imageHeight
                    }
                }
            }
            tempBm = renderBitmap(file, width, height, lineMode, colorData)
            if (isEncrypt && tempBm != null) {
                // Uses the same path as source and destination, and runs only when rendering
                // returned a bitmap.
                DataLib.encryptPicFile(file.absolutePath, file.absolutePath)
            }
        } ?: let {
            // In debug builds, missing colorData fails loudly instead of yielding a null
            // thumbnail.
            if (DebugConfig.debug) {
                throw RuntimeException(ColorInitError.COLOR_DATA_ERROR.MSG)
            }
            return@withContext null
        }
        return@withContext tempBm
    }
    callback?.invoke(thumb)
    finishHint()
}
