/*
 * Draws a PDF colouring page in three layers. The edited bitmap goes first, then any region whose
 * fill animation is running, clipped to its animated path, and finally the original bitmap on top.
 * Data that is not PdfBaseData draws nothing.
 */
package pdf

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo

import app.paint5.ColorRenderer
import app.paint5.GarraRex

class PdfColorRenderer : ColorRenderer {

    /**
     * With filtering and anti-aliasing off, the edited bitmap and region fills keep hard pixel
     * edges.
     */
    val fillPaint: Paint = Paint().apply {
        isFilterBitmap = false
        isAntiAlias = false
    }

    /**
     * Filtering is on here, so the original line art is smoothed when the canvas scales it.
     */
    val bitmapPaint: Paint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = false
    }

    /**
     * One matrix is shared by all regions and all calls, and it is reset before each region uses
     * it.
     */
    val matrix = Matrix()

    override fun draw(
        canvas: Canvas,
        canvasMatrix: Matrix,
        config: GarraRex,
        data: ColorData
    ) {
        if (data is PdfBaseData) {
            data.mEditBitmap.let {
                // This return leaves draw entirely, so a missing or recycled edit bitmap also
                // skips the region fills and the original layer.
                if (it == null || it.isRecycled) return
                canvas.drawBitmap(it, 0f, 0f, fillPaint)
            }
            // A region is drawn only if all of these hold: filling is true, its task is running,
            // it is a PdfRegionInfo, its bitmap is not recycled, and its path is non-null.
            data.mRegionAnimList.forEach {
                it.filling?.let { filling ->
                    if (filling && it.regionAnimTask?.running == true &&
                        it is PdfRegionInfo &&
                        it.bitmap?.isRecycled == false &&
                        it.regionAnimTask?.path != null
                    ) {
                        val path = it.regionAnimTask!!.path!!
                        canvas.save()
                        // setMatrix replaces the canvas transform with canvasMatrix for the clip
                        // and the fill. The restore at the end brings back the earlier transform.
                        canvas.setMatrix(canvasMatrix)
                        canvas.clipPath(path)
                        matrix.reset()
                        // Places the region bitmap at its rectangle's corner. A rect with left 40
                        // and top 12 draws it at (40, 12) before canvasMatrix applies.
                        matrix.preTranslate(
                            it.sRectF.left.toFloat(),
                            it.sRectF.top.toFloat()
                        )
                        it.bitmap?.let { colorBmp ->
                            canvas.drawBitmap(colorBmp, matrix, fillPaint)
                        }
                        canvas.restore()
                    }
                }
            }
            // Drawn last, so the original bitmap covers the fills. This return only ends draw.
            data.originBitmap.let {
                if (it == null || it.isRecycled) return
                canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
            }
        }
    }

}
