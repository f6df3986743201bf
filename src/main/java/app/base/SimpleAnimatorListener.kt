/*
 * Runs optional callbacks on an animation's start and end and ignores cancel and repeat. Unlike
 * CallbackAnimatorListener, the constructor takes startAction first.
 */
package app.base

import android.animation.Animator

class SimpleAnimatorListener(val startAction: (() -> Unit)?, val endAction: (() -> Unit)?) :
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
