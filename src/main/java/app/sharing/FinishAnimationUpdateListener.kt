/*
 * Forwards the animator's current value to FinishFragment.setButtonsAlpha on every frame, for one
 * binding.
 */
package app.sharing

import android.animation.ValueAnimator
import com.minovex.vitacolor.databinding.ViewFinishContentBinding

internal class FinishAnimationUpdateListener(
    private val dialog: FinishFragment,
    private val binding: ViewFinishContentBinding,
    private val animateSkip: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(va: ValueAnimator) {
        // Cast to Float, so the animator must emit floats; this is the animated value, not elapsed
        // play time.
        val currentPlayTime = va.animatedValue as Float
        dialog.setButtonsAlpha(binding, currentPlayTime, animateSkip)
    }

}
