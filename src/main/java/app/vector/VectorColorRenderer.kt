package app.vector

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import vector.VectorDocument

import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.vector.entity.VectorData

import java.io.File

import paint.loader.AbstractPaintLoader

/**
 * Loads vector colour data and rasterizes it into a bitmap. The vector is parsed once and cached
 * on VectorData along with its origin size. On each call it is drawn scaled to the target w×h into
 * a new ARGB_8888 bitmap, which replaces the previous one after that one is recycled.
 */
class VectorColorRenderer : AbstractPaintLoader() {
    override fun shouldPreFill(): Boolean {
        return false
    }

    override fun getFileKeyword(): String {
        return "v"
    }

    override fun getExactFileName(): String {
        return "vector"
    }

    override fun saveColorData(file: File?, colorData: PdfBaseData) {
        // Only VectorData is handled. Any other PdfBaseData returns without changes.
        if (colorData !is VectorData) {
            return;
        }
        val data = colorData
        // The file is parsed only while no vector is cached, and a failed parse throws with the
        // parse-vector error message.
        if (data.vector == null) {
            val vector = VectorDocument.parse(file)
                ?: throw RuntimeException(ColorInitError.PARSE_VECTOR_ERROR.MSG)
            data.vector = vector
            var dw = vector.width
            // A zero width or height falls back to the document's default size.
            if (dw == 0) {
                dw = vector.defaultWidth
            }
            var dh = vector.height
            if (dh == 0) {
                dh = vector.defaultHeight
            }
            colorData.mOriginWidth = dw.toFloat()
            colorData.mOriginHeight = dh.toFloat()
        }
        val vector = data.vector
        if (vector != null) {
            val w = colorData.w.toFloat()
            val h = colorData.h.toFloat()
            // The two axes scale separately. An origin of 200×100 drawn to w 400 and h 300 gives
            // sx 2 and sy 3, and a bitmap of 400×300.
            val sx  = w / colorData.mOriginWidth
            val sy = h / colorData.mOriginHeight
            val originBitmap = Bitmap.createBitmap((colorData.mOriginWidth * sx).toInt(), (colorData.mOriginHeight * sy).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(originBitmap)
            val matrix = Matrix()
            matrix.setScale(sx, sy)
            // Drawing errors are only printed, so a partly drawn bitmap still replaces the old
            // one.
            try {
                vector.draw(vector.layers, matrix, canvas)
            } catch ( e:Exception) {
                e.printStackTrace()
            }
            // The smaller scale is stored, which is 2 in the example above.
            data.originBitmapScale = if (sx > sy) sy else sx
            val previousBitmap = colorData.originBitmap
            // The old bitmap is recycled only after the new one is drawn, and only if it is not
            // already recycled.
            if (previousBitmap != null && !previousBitmap.isRecycled) {
                colorData.originBitmap?.recycle()
            }
            colorData.originBitmap=originBitmap
        }
    }
}
