/*
 * Fades views on each animation frame, choosing the views by kind: 0 fades the splash screen's
 * background, quote and logo, and 1 fades a coloring fragment's exit button and tips. Any other
 * kind does nothing.
 */
package app.home.callback

import android.animation.ValueAnimator
import app.beltavo.ColoringFragment
import com.minovex.vitacolor.SplashController
import com.minovex.vitacolor.databinding.FragmentColorBinding

class AnimatorUpdateHandler(
    private val target: Any?,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // The same fraction goes to all three views, so they fade in step; a null binding
                // skips them all.
                val activity = target as SplashController
                val editorOrNull = activity.binding
                editorOrNull?.splashBg?.alpha = animation.animatedFraction
                editorOrNull?.splashQuote?.alpha = animation.animatedFraction
                editorOrNull?.vcLogo?.alpha = animation.animatedFraction
            }
            1 -> {
                val fragment = target as ColoringFragment
                // Kind 1 reads the animator's value rather than its fraction, so the animator must
                // give Float values or this cast throws.
                val alpha = animation.animatedValue as Float
                (fragment.binding as FragmentColorBinding?)?.btnExit?.alpha = alpha
                fragment.drawBinding?.tips?.alpha = alpha
            }
        }
    }

}
