package app.paint4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.image2.IoUtils
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.vector.entity.VectorData
import java.io.File

/**
 * The thumbnail of a vector picture: the filled regions (the edit bitmap) and, in LINE_NORMAL, the
 * vector's lines drawn at the thumbnail's size; LINE_NONE draws the coloured bitmap alone. Saved
 * to the file as PdfBitmapRenderer saves the PDF one.
 */
class VectorThumbDrawer : BitmapRenderer {
    private val paint = Paint().apply { isFilterBitmap = true; isDither = true }
    private var renderedBitmap: Bitmap? = null

    override suspend fun renderBitmap(file: File, width: Int, height: Int, mode: LineMode, data: ColorData): Bitmap? {
        if (data !is VectorData) return renderedBitmap
        val edit = data.mEditBitmap
        if (edit == null || edit.isRecycled) return null
        // The picture's aspect ratio, at the given width.
        val h = (data.h * width * 1.0f / data.w).toInt()
        val bitmap = renderedBitmap?.takeIf { !it.isRecycled && it.width == width && it.height == h }
            ?: Bitmap.createBitmap(width, h, Bitmap.Config.RGB_565)
        renderedBitmap = bitmap
        bitmap.eraseColor(0xFFFFFFFF.toInt())
        val canvas = Canvas(bitmap)
        val colored = data.coloredBitmap
        if (mode == LineMode.LINE_NONE && colored != null && !colored.isRecycled) {
            canvas.drawBitmap(colored, scaleTo(colored, bitmap), paint)
        } else if (mode == LineMode.LINE_NORMAL) {
            canvas.drawBitmap(edit, scaleTo(edit, bitmap), paint)
            val vector = data.vector
            if (vector != null && data.mOriginWidth > 0f && data.mOriginHeight > 0f) {
                val matrix = Matrix().apply { setScale(width / data.mOriginWidth, h / data.mOriginHeight) }
                vector.draw(vector.layers, matrix, canvas)
            }
        }
        IoUtils.saveBitmap(bitmap, file)
        return bitmap
    }

    private fun scaleTo(source: Bitmap, target: Bitmap) =
        Matrix().apply { setScale(target.width * 1f / source.width, target.height * 1f / source.height) }

    override fun release() {
        renderedBitmap?.recycle()
    }
}
