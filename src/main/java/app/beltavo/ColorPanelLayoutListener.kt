/*
 * One-shot layout listener that unregisters itself after the first layout pass and posts a
 * SlideDownRunnable for the laid-out view on the colour panel's message queue.
 */
package app.beltavo

import android.view.View

class ColorPanelLayoutListener(private val fragment: ColoringFragment) : View.OnLayoutChangeListener {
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
        // Removing itself first means later layout passes never queue the runnable again.
        v.removeOnLayoutChangeListener(this)
        fragment.drawBinding?.colorPanel?.post(SlideDownRunnable(v))
    }
}
