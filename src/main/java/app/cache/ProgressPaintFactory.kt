/*
 * Builds an anti-aliased stroke Paint with round caps for a ProgressAndTickView, three times
 * readDensity() wide.
 */
package app.cache

import android.graphics.Paint
import androidx.core.content.ContextCompat
import com.minovex.vitacolor.common.widgt.ProgressAndTickView
import com.vitastudio.color.paint.free.coloring.number.R

class ProgressPaintFactory(val progressView: ProgressAndTickView) : () -> Paint {
    override fun invoke(): Paint {
        return Paint().also {
            it.isAntiAlias = true
            it.style = Paint.Style.STROKE
            it.strokeWidth = progressView.readDensity() * 3f
            it.strokeCap = Paint.Cap.ROUND
            // Building the paint also sets the view's tickColor, so each call resets that colour.
            progressView.tickColor = ContextCompat.getColor(progressView.context, R.color.secondary_04)
        }
    }
}
