/*
 * Draws the PDF edit bitmap over the base edit view, then draws each region whose fill animation
 * is running. Each such region is drawn clipped to its animation task's path. Drawing is in image
 * space through mImgMatrix, so bitmaps and paths line up with the picture at any zoom.
 */
package app.paint.layers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.paintcolor.EditRegionView
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo

class PdfAnimationLayer(context: Context, width: Float, height: Float) : EditRegionView(context, width, height) {
    private val tempMatrix = Matrix()
    private val paint = Paint().apply {
        isFilterBitmap = false
        isAntiAlias = false
    }

    override fun drawContent(canvas: Canvas, mImgMatrix: Matrix, data: ColorData?) {
        super.drawContent(canvas, mImgMatrix, data)

        if (data is PdfBaseData) {
            // The comparison is true when mEditBitmap is null or recycled, so the region
            // animations below are skipped as well.
            if (data.mEditBitmap?.isRecycled != false) return

            if (data.coloredBitmap != null) {
                // Filtering is only turned on when a colored bitmap exists and is never reset
                // here.
                paint.isFilterBitmap = true
            }

            data.mEditBitmap?.let {
                canvas.drawBitmap(it, mImgMatrix, paint)
            }


            // A region is drawn only while it is filling, has a running animation task and is a
            // PdfRegionInfo with a usable bitmap.
            data.mRegionAnimList.forEach {
                if (it.filling == true && it.regionAnimTask?.running == true && it is PdfRegionInfo) {
                    if (it.bitmap == null || it.bitmap?.isRecycled == true) return@forEach
                    it.regionAnimTask?.path?.let { path ->
                        canvas.save()
                        canvas.setMatrix(mImgMatrix)
                        // Only the part of the region bitmap inside the task path shows, so the
                        // visible fill follows that path.
                        canvas.clipPath(path)
                        tempMatrix.reset()
                        // Places the bitmap at the region's top-left corner in image coordinates.
                        tempMatrix.preTranslate(it.sRectF.left, it.sRectF.top)
                        it.bitmap?.let { bitmap ->
                            canvas.drawBitmap(bitmap, tempMatrix, paint)
                        }
                        canvas.restore()
                    }
                }
            }
        }
    }
}
