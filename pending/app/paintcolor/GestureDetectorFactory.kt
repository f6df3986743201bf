package app.paintcolor

import app.gesture.GestureListenerWrapper
import app.gesture.TouchGestureDetector

class GestureDetectorFactory constructor(private val paintView: PaintCanvasLayout) :
    () -> TouchGestureDetector {
    /**
     * Every call wraps the view's current mRegionListener in a new detector.
     */
    override fun invoke(): TouchGestureDetector {
        return TouchGestureDetector(
            paintView.context,
            GestureListenerWrapper(paintView.mRegionListener)
        )
    }
}
