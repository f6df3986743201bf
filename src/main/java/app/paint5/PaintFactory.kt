/*
 * Builds a fresh anti-aliased stroke Paint on each call, using the view's stroke width and color
 * at that moment.
 */
package app.paint5

import android.graphics.Paint
import com.minovex.paintcolor.replay.ReplayView

class PaintFactory(
    private val view: ReplayView,
) : () -> Paint {
    override fun invoke(): Paint =
        Paint().apply {
            isAntiAlias = true
            strokeWidth = view.strokeWidth
            color = view.strokeColor
            style = Paint.Style.STROKE
        }
}
