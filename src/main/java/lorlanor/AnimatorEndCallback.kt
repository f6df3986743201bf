/*
 * Ignores the start, repeat and cancel events and runs the optional callback only at the end; a
 * null callback does nothing.
 */
package lorlanor

import android.animation.Animator

class AnimatorEndCallback(private val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        callback?.invoke()
    }
}
