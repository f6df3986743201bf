/*
 * Callback for an edit step: when the step succeeds on an EDIT-tagged view, applies both
 * transforms to the canvas, then forwards the result.
 */
package app.paintcolor

import android.view.View
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ViewTag

class EditCommitCallback(
    private val view: View,
    private val paintView: PaintCanvasLayout,
    val animate: Boolean,
    private val callback: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The cast throws unless view is a BasePaintView; a failed step or another tag skips the
        // callback too.
        if ((view as BasePaintView).viewTag == ViewTag.EDIT && p1) {
            paintView.applyTransform(TransformAction.BOTH, animate)
            callback?.invoke(p1)
        }
    }
}
