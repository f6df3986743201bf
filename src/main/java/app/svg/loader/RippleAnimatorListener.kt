/*
 * Passes an animator's end and cancel events to optional callbacks, logging each end first, and
 * ignores start and repeat events.
 */
package app.svg.loader

import android.animation.Animator
import logging.LogUtils as LearningsUtils

class RippleAnimatorListener(
    val onEnd: (() -> Unit)?,
    val onCancel: (() -> Unit)?
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        LearningsUtils.logErrorFormatted("SvgRippleBlockAnimation", "animationEnd")
        onEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
        // A null callback makes cancel a no-op.
        onCancel?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
