/*
 * Builds a new rounded background for a TipsView in a single color, text_05, with the same s24
 * corner radius as the gradient version.
 */
package app.beltavo

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.minovex.vitacolor.color.color.TipsView
import com.vitastudio.color.paint.free.coloring.number.R

internal class TipsSolidBackground(private val view: TipsView) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = view.context.resources.getDimensionPixelOffset(R.dimen.s24).toFloat()
            // Wrapping the color in a ColorStateList gives the same fill in every view state.
            setColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.text_05)))
        }
    }
}
