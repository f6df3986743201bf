/*
 * Animator listener that runs onEnd when an animation ends and ignores repeat, cancel and start
 * events.
 */
package app.beltavo

import android.animation.Animator

class AnimatorEndListener(private val onEnd: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {

    }
}
