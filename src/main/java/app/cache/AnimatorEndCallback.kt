/*
 * Wraps an optional lambda as an Animator listener that runs it when an animation ends and ignores
 * start, repeat and cancel.
 */
package app.cache

import android.animation.Animator

class AnimatorEndCallback(val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
