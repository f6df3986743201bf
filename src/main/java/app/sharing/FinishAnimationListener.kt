/*
 * Listens to a FinishFragment animator and applies a final button state when the animation stops.
 * Cancel and end each clear the fragment's animator field, hide the skip button when their flag is
 * set, and pass their own binding and progress to setButtonsAlpha. Start only makes the skip
 * button visible, and only when its flag is false. Each callback takes its own binding, progress
 * and flag from the constructor.
 */
package app.sharing

import android.animation.Animator
import android.view.View
import com.minovex.vitacolor.databinding.ViewFinishContentBinding

internal class FinishAnimationListener(
    private val dialog: FinishFragment,
    private val endHideSkip: Boolean,
    private val endBinding: ViewFinishContentBinding,
    private val endProgress: Float,
    private val cancelHideSkip: Boolean,
    private val cancelBinding: ViewFinishContentBinding,
    private val cancelProgress: Float,
    private val startHideSkip: Boolean,
    private val startBinding: ViewFinishContentBinding
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        dialog.animator = null
        if (cancelHideSkip) {
            cancelBinding.skip.visibility = View.GONE
        }
        dialog.setButtonsAlpha(cancelBinding, cancelProgress, cancelHideSkip)
    }

    override fun onAnimationEnd(animation: Animator) {
        dialog.animator = null
        if (endHideSkip) {
            endBinding.skip.visibility = View.GONE
        }
        dialog.setButtonsAlpha(endBinding, endProgress, endHideSkip)
    }

    override fun onAnimationStart(animation: Animator) {
        if (!startHideSkip) {
            startBinding.skip.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
