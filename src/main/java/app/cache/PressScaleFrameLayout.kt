/*
 * FrameLayout that animates mScaleView, or itself, to 92% scale while pressed and back to full
 * size on release.
 */
package app.cache

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.base.createStandardInterpolator

open class PressScaleFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    // View that is scaled on press; this layout itself when null
    var mScaleView: View? = null

    /**
     * When false, the pressed state still changes but no scale animation runs.
     */
    var touchScale = true

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (touchScale) {
            (mScaleView ?: this).animate().apply {
                // A fresh animate() call takes over a running scale, so a quick release shrinks
                // back from the current size instead of jumping.
                scaleX(if (pressed) .92f else 1f)
                scaleY(if (pressed) .92f else 1f)
                interpolator = createStandardInterpolator()
                duration = 300
                start()
            }
        }
    }
}
