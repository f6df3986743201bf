/*
 * Detaches the view from its group when the animation ends, then runs the end lambda. Android also
 * ends a cancelled animation this way.
 */
package app.hint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class RemoveViewListener(val group: ViewGroup, val view: View, val onEnd: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        group.removeView(view)
        onEnd()
    }
}
