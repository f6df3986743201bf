/*
 * Creates a GestureHelper from the canvas's context and region listener; as a () -> GestureHelper
 * it can serve as a lazy initializer.
 */
package app.paintcolor

import app.paintcolor.gesture.GestureHelper

class GestureDetectorFactory constructor(private val paintView: PaintCanvasLayout) :
    () -> GestureHelper {
    override fun invoke(): GestureHelper {
        return GestureHelper(
            paintView.context,
            paintView.mRegionListener
        )
    }
}
