/*
 * Creates a new anti-aliased, round-capped stroke Paint whose width is 3 times the view's density,
 * e.g. 6 pixels at density 2.
 */
package app.colorselection

import android.graphics.Paint
import com.minovex.vitacolor.color.color.panel.ColorPanelBgView

class StrokePaintFactory(private val view: ColorPanelBgView) : () -> Paint {
    override fun invoke(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3 * view.density
        paint.strokeCap = Paint.Cap.ROUND
        return paint
    }
}
