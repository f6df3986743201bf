/*
 * Renders PDF coloring data into a white RGB_565 bitmap of the requested width, saves it to the
 * given file and returns it. Two bitmaps live across calls, the decoded line art and the output
 * bitmap, and each is created again only when missing or recycled; release recycles both. The line
 * mode picks what is drawn: the colored result alone, or the edit bitmap with the line art over
 * it.
 */
package paint.loader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.image2.IoUtils
import app.paint4.BitmapRenderer
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfData
import java.io.File

class PdfBitmapRenderer: BitmapRenderer {
    /**
     * The Paint is built once per renderer on first use, with bitmap filtering and dithering on
     * and anti-aliasing off.
     */
    private val paintLazy = lazy(PaintFactory.instance) // paint

    var decodedBitmap: Bitmap? = null
    var renderedBitmap: Bitmap? = null

    override suspend fun renderBitmap(
        file: File, width: Int, height: Int, mode: LineMode, data: ColorData
    ): Bitmap? {
        if (data is PdfData) {
            val editBitmap = data.mEditBitmap
            // Without a usable edit bitmap nothing is drawn or saved.
            if (editBitmap == null || editBitmap.isRecycled) {
                return null
            }
            // The height keeps the data's aspect ratio at the requested width, for example data
            // 800x600 at width 400 gives 300.
            val h = (data.h * width * 1.0f / data.w).toInt()
            // The line art is decoded on the first call and again once recycled. Later calls reuse
            // it, whatever their size, and rely on matrix scaling.
            if (decodedBitmap == null || decodedBitmap!!.isRecycled) {
                decodedBitmap = data.decoder?.renderScaled(width, h)
            }
            // The output size is not checked again, so a later call with another width still draws
            // into the old bitmap, scaled to that bitmap's own size.
            if (renderedBitmap == null || renderedBitmap!!.isRecycled) {
                renderedBitmap = Bitmap.createBitmap(width, h, Bitmap.Config.RGB_565)
            }
            // RGB_565 has no alpha channel, so clearing to white gives an opaque background; modes
            // other than the two below leave only this white.
            renderedBitmap?.eraseColor(0xFFFFFFFF.toInt())
            renderedBitmap?.let {
                val canvas = Canvas(it)
                val coloredBitmap = data.coloredBitmap
                // The colored bitmap is stretched to fill the output, whatever its own size.
                if (mode == LineMode.LINE_NONE && coloredBitmap != null && !coloredBitmap.isRecycled) {
                    val matrix = Matrix()
                    matrix.setScale(it.width * 1.0f / coloredBitmap.width,
                        it.height * 1.0f / coloredBitmap.height)
                    canvas.drawBitmap(coloredBitmap, matrix, paintLazy.value)
                } else if (mode == LineMode.LINE_NORMAL) {
                    // The edit bitmap is drawn first and the line art second, so the lines end up
                    // on top; each is scaled on its own to fill the output.
                    data.mEditBitmap?.let { b ->
                        val matrix = Matrix()
                        matrix.setScale(it.width * 1.0f / b.width,
                            it.height * 1.0f / b.height)
                        canvas.drawBitmap(b, matrix, paintLazy.value)
                    }
                    decodedBitmap?.let { b ->
                        if (!b.isRecycled) {
                            val matrix = Matrix()
                            matrix.setScale(it.width * 1.0f / b.width,
                                it.height * 1.0f / b.height)
                            canvas.drawBitmap(b, matrix, paintLazy.value)
                        }
                    }
                }
                // The output is written to the file in every mode.
                IoUtils.saveBitmap(it, file)
            }
        }
        // For data that is not PdfData, this returns whatever bitmap an earlier call left, or
        // null.
        return renderedBitmap
    }

    override fun release() {
        // The recycled bitmaps stay referenced. A later render recreates both of them.
        decodedBitmap?.recycle()
        renderedBitmap?.recycle()
    }

    private class PaintFactory: Function0<Paint> {
        override fun invoke(): Paint {
            return Paint().apply {
                isFilterBitmap = true
                isAntiAlias = false
                isDither = true
            }
        }

        companion object {
            val instance = PaintFactory()
        }
    }
}
