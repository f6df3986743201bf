/*
 * Adapts two optional lambdas to Animator.AnimatorListener: one runs when the animation ends, the
 * other when it is cancelled; start and repeat events are ignored.
 */
package paint.loader

import android.animation.Animator

class AnimatorCallbacks(val onEnd: (() -> Unit)?, val onCancel: (() -> Unit)?): Animator.AnimatorListener {

	override fun onAnimationRepeat(animation: Animator) {

	}

	override fun onAnimationEnd(animation: Animator) {
		onEnd?.invoke()
	}

	override fun onAnimationCancel(animation: Animator) {
		onCancel?.invoke()
	}

	override fun onAnimationStart(animation: Animator) {

	}
}
