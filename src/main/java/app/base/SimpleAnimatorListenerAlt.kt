/*
 * Matches SimpleAnimatorListener: startAction runs when the animation starts, endAction when it
 * ends, and the cancel and repeat events run nothing.
 */
package app.base

import android.animation.Animator

class SimpleAnimatorListenerAlt(val startAction: (() -> Unit)?, val endAction: (() -> Unit)?) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        startAction?.invoke()
    }
}
