/*
 * Draws SvgData only. The stored bitmap is painted first, then every region still animating a fill
 * is painted on top, clipped to its animation path. Other ColorData types, and a null bitmap, draw
 * nothing.
 */
package app.galnevel

import android.graphics.Canvas
import android.graphics.Matrix
import app.paint5.ColorRenderer
import app.paint5.GarraRex
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo

class SvgRenderer : ColorRenderer {

    override fun draw(canvas: Canvas, matrix: Matrix, config: GarraRex, colorData: ColorData) {
        if (colorData is SvgData) {
            canvas.setMatrix(matrix)
            val colorPaint = colorData.mColorPaint
            colorData.mInBitmap?.let {
                if (it.isRecycled) {
                    // A recycled bitmap stops the whole draw, including the animating regions.
                    return
                }
                canvas.drawBitmap(it, 0f, 0f, colorPaint)
                // Only regions whose filling flag is true and whose task is running are drawn;
                // regions missing a colour, a path or a clip path are skipped.
                colorData.mRegionAnimList.forEach { regionInfo ->
                    if (regionInfo is SvgRegionInfo
                        && regionInfo.filling == true
                        && (regionInfo.regionAnimTask?.running == true)
                    ) {
                        val clip = regionInfo.regionAnimTask?.path
                        if (clip != null) {
                            //fill color
                            regionInfo.color?.toInt()?.let { color ->
                                regionInfo.path?.let { path ->
                                    colorPaint.color = color
                                    // 使用clipPath
                                    canvas.save()
                                    // The clip is applied between save and restore so it holds
                                    // only for this region; without them, clips would intersect
                                    // and later regions could vanish.
                                    canvas.clipPath(clip)
                                    canvas.drawPath(path, colorPaint)
                                    canvas.restore()
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
