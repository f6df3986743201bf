/*
 * Fades the paint view in from transparent over 150 ms, after a 20 ms delay, when a region is
 * selected, and hides it at once when the region is released.
 */
package paint.loader

import android.animation.ObjectAnimator
import android.view.View
import app.paintcolor.BasePaintView
import paint.mode.PaintViewListener

class ViewFadeHelper : PaintViewListener {
    override fun onRegionSelected(ppv: BasePaintView) {
        ppv.setAlpha(0f)
        val animator = ObjectAnimator.ofFloat(ppv, View.ALPHA, 0f, 1f).apply {
            duration = 150
            startDelay = 20
        }
        animator.start()
    }

    override fun onRegionReleased(ppv: BasePaintView) {
        ppv.setAlpha(0f)
    }
}
