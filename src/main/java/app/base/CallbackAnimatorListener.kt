/*
 * Turns an Animator's events into two optional callbacks: startAction runs when the animation
 * starts, and endAction runs when it ends or is cancelled. Repeats run nothing extra. The
 * constructor takes endAction first.
 */
package app.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CallbackAnimatorListener(val endAction: (() -> Unit)?, val startAction: (() -> Unit)?) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        endAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        endAction?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        startAction?.invoke()
    }
}
