/*
 * Animator listener that runs the given lambda once the animation ends.
 */
package app.hint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimEndCallback(private val callback: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
}
