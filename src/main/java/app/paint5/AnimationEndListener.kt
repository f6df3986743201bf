/*
 * Adapts a nullable end callback to Animator.AnimatorListener. Only the end event does anything,
 * and it passes the stored animator rather than the event's own argument.
 */
package app.paint5

import android.animation.Animator
import android.animation.ValueAnimator

// 辅助的 AnimatorListener，用于动画结束后的回调
class AnimationEndListener(
    val onEnd: ((ValueAnimator?) -> Unit)?,
    val animator: ValueAnimator
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animator)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
