package hint

import android.animation.ValueAnimator
import com.minovex.vitacolor.color.color.tips.HintViewGroup

/**
 * Runs when the hint offer's countdown ends: the offer is hidden.
 */
class HintEndAction(private val hintGroup: HintViewGroup) : (ValueAnimator?) -> Unit {
    override fun invoke(animator: ValueAnimator?) {
        hintGroup.hide()
    }
}
