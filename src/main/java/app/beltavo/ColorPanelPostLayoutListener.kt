/*
 * One-shot layout listener that unregisters itself after the first layout pass and posts a
 * SlideDownLayoutRunnable built for the colour panel itself, not for the view that fired.
 */
package app.beltavo

import android.view.View

class ColorPanelPostLayoutListener(private val fragment: ColoringFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        fragment.drawBinding?.colorPanel?.let { panel ->
            panel.post(SlideDownLayoutRunnable(panel))
        }
    }
}
