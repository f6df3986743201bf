/*
 * Draws a bitmap for each selected PDF region that is neither filling nor filled, on top of the
 * image. Each bitmap is placed at its region's rectangle in image space, and mImgMatrix then maps
 * it onto the view.
 */
package app.paint.layers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.paintcolor.BasePaintView
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo

class AnimatedRegionLayer(context: Context, width: Float, height: Float) :
    BasePaintView(context, width, height, ViewTag.ANIMATION) {

    private val mTempMatrix by lazy { Matrix() }

    private val paint = Paint().apply {
        isFilterBitmap = false
        isAntiAlias = false
    }

    override fun drawContent(canvas: Canvas, mImgMatrix: Matrix, data: ColorData?) {

        // A fully transparent layer draws nothing.
        if (alpha == 0f) {
            return
        }

        // 打开过滤
        if (data?.coloredBitmap != null) {
            // The flag is only ever turned on here, so filtering stays on for later frames.
            paint.isFilterBitmap = true
        }

        data?.selectRegions?.forEach { region ->
            // 区域动画
            if (region.filling == false && region.filled == false && region is PdfRegionInfo) {
                region.bitmap?.let {
                    if (!it.isRecycled) {
                        // The save and restore keep setMatrix from reaching drawing done after
                        // this region.
                        canvas.save()
                        canvas.setMatrix(mImgMatrix)
                        mTempMatrix.reset()
                        // The region bitmap is offset to its rectangle's top-left corner in image
                        // coordinates.
                        mTempMatrix.preTranslate(region.sRectF.left, region.sRectF.top)
                        region.bitmap?.run {
                            canvas.drawBitmap(this, mTempMatrix, paint)
                        }
                        canvas.restore()
                    }

                }
            }
        }
    }
}
