/*
 * Detaches the view from its group once the animation ends, which also happens after a cancel.
 */
package app.hint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class RemoveViewOnEnd(val group: ViewGroup, val view: View) :
    AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
        group.removeView(view)
    }
}
