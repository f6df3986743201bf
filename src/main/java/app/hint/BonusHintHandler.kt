package app.hint

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

/**
 * Ends the bonus-hint animation once the hint has faded in: it flies to (targetX, targetY) while shrinking away, is
 * removed from [root], and [callback] runs.
 */
class BonusHintHandler(
    val targetX: Float,
    val targetY: Float,
    val view: View,
    val root: ViewGroup,
    val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener(ScaleMoveUpdater(view, view.x, targetX - view.x, view.y, targetY - view.y))
            addListener(RemoveViewOnEnd(root, view))
            doOnEnd { callback?.invoke() }
            start()
        }
    }
}
