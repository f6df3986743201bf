package app.paintcolor

import app.scale.PinchScaleDetector

class ScaleDetectorFactory constructor(private val paintView: PaintCanvasLayout) :
    () -> PinchScaleDetector {
    override fun invoke(): PinchScaleDetector {
        return PinchScaleDetector(
            paintView.context,
            paintView.mTouchHandler
        ).apply {
            // Quick scale stays off on every detector this factory builds.
            quickScaleEnabled = false
        }
    }
}
