/*
 * Toggles the circular progress's sub icon around an animation: shown at start when showOnStart is
 * set, hidden at end unless keepOnEnd is set.
 */
package app.colorselection

import android.animation.Animator
import com.minovex.vitacolor.color.color.panel.CircularProgress

class ProgressAnimatorListener(
        private val keepOnEnd: Boolean,
        private val progress: CircularProgress,
        private val showOnStart: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (showOnStart) {
            progress.subIconVisible = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!keepOnEnd) {
            progress.subIconVisible = false
        }
    }

    /**
     * A cancel changes nothing here; Animator still calls onAnimationEnd after a cancel, which
     * applies the keepOnEnd rule.
     */
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
