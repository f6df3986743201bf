/*
 * Adds a hint overlay for PDF pictures on top of the base hint view. When regions are selected and
 * the hint bitmap is usable, the whole image area is covered with the hint paint in image
 * coordinates.
 */
package app.paint.layers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import app.paintcolor.HintView
import app.paintcolor.PaintCanvasLayout
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfBaseData

class PdfHintLayer(context: Context, width: Float, height: Float) : HintView(context, width, height) {

    private val mTempRectF by lazy { RectF() }
    private val sourRect by lazy { RectF() }

    override fun drawContent(canvas: Canvas, mImgMatrix: Matrix, data: ColorData?) {
        super.drawContent(canvas, mImgMatrix, data)
        if (data is PdfBaseData && data.selectRegions.isNotEmpty()) {
            // True for a null or recycled hint bitmap, and then no overlay is drawn.
            if (data.hintBitmap?.isRecycled != false) {
                return
            }
            val scale = PaintCanvasLayout.maxScale
            canvas.setMatrix(mImgMatrix)
            // The rectangle spans the full w by h of the picture, and mImgMatrix maps it to the
            // screen.
            canvas.drawRect(0f, 0f, data.w.toFloat(), data.h.toFloat(), mHintPaint)
        }
    }
}
