package app.svg.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.paintcolor.HintView
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import ui.animation.RegionRippleAnimTask

/**
 * The hint layer of an SVG picture, over its tiles: the selected number's unfilled regions in the
 * hint texture, and each region being filled, in its colour, as far as its ripple has spread.
 */
class SvgHintLayer(context: Context, width: Float, height: Float) : HintView(context, width, height) {

    private val fillPaint = Paint().apply { isAntiAlias = true }

    override fun drawContent(canvas: Canvas, matrix: Matrix, colorData: ColorData?) {
        val data = colorData as? SvgData ?: return
        canvas.save()
        canvas.concat(matrix)
        if (data.hintBitmap?.isRecycled == false) {
            for (region in data.selectRegions) {
                if (region !is SvgRegionInfo || region.filled == true || region.filling == true) continue
                region.path?.let { canvas.drawPath(it, mHintPaint) }
            }
        }
        for (region in data.mRegionAnimList) {
            val task = region.regionAnimTask as? RegionRippleAnimTask ?: continue
            if (region !is SvgRegionInfo || !task.running) continue
            val path = region.path ?: continue
            fillPaint.color = region.color ?: continue
            canvas.save()
            canvas.clipPath(task.path)
            canvas.drawPath(path, fillPaint)
            canvas.restore()
        }
        canvas.restore()
    }
}
