/*
 * Creates a ScaleDetector that reports to the canvas's touch handler, with quick scaling disabled
 * before it is returned.
 */
package app.paintcolor

import gesture.ScaleDetector

class ScaleDetectorFactory constructor(private val paintView: PaintCanvasLayout) :
    () -> ScaleDetector {
    override fun invoke(): ScaleDetector {
        return ScaleDetector(
            paintView.context,
            paintView.mTouchHandler
        ).apply {
            quickScaleEnabled = false
        }
    }
}
