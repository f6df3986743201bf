/*
 * After an operation on an EDIT-tagged view, resets the paint view's current scale to 1 and runs
 * onComplete, whatever the success flag says.
 */
package app.paintcolor

import android.view.View
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.view.PaintColorView

class ResetScaleCallback(
    private val view: View,
    private val paintView: PaintColorView,
    private val onComplete: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if ((view as BasePaintView).viewTag == ViewTag.EDIT) {
            paintView.mCurrentScale = 1f
            onComplete?.invoke()
        }
    }
}
