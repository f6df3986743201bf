/*
 * Builds a new rounded background for a TipsView: a vertical linear gradient from secondary_05 at
 * the top to secondary_04 at the bottom, with corners set by the s24 dimension.
 */
package app.beltavo

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.minovex.vitacolor.color.color.TipsView
import com.vitastudio.color.paint.free.coloring.number.R

internal class TipsGradientBackground(private val view: TipsView) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        return GradientDrawable().apply {
            // getDimensionPixelOffset truncates the size to whole pixels before it is turned into
            // a float.
            cornerRadius = view.context.resources.getDimensionPixelOffset(R.dimen.s24).toFloat()
            colors = intArrayOf(
                ContextCompat.getColor(view.context, R.color.secondary_05),
                ContextCompat.getColor(view.context, R.color.secondary_04)
            )
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }
}
