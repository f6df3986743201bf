/*
 * Finishes a scale on an EDIT-tagged view: resets the current scale to 1, applies both transforms
 * (animated if requested), then forwards the result whatever its value.
 */
package app.paintcolor

import android.view.View
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.view.PaintColorView

class ScaleEndCallback(
    private val view: View,
    private val paintView: PaintColorView,
    val animate: Boolean,
    private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if ((view as BasePaintView).viewTag == ViewTag.EDIT) {
            paintView.run {
                mCurrentScale = 1f
                applyTransform(TransformAction.BOTH, animate)
            }
            callback?.invoke(p1)
        }
    }
}
