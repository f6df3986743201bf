/*
 * Fades a paint view in over 150 ms when its region is selected, and hides it at once by zeroing
 * its alpha when released.
 */
package app.svg.loader

import android.animation.ObjectAnimator
import android.view.View
import app.paintcolor.BasePaintView
import paint.mode.PaintViewListener

class AlphaFadeTransition : PaintViewListener {

    // Fades the view in from fully transparent
    override fun onRegionSelected(view: BasePaintView) {
        view.setAlpha(0f)
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            duration = 150
            start()
        }
    }

    override fun onRegionReleased(view: BasePaintView) {
        view.setAlpha(0f)
    }
}
