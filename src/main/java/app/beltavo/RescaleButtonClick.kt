/*
 * Handles a tap on the rescale button. It first sends a screen event tagged with the current color
 * id, then, if a paint presenter exists, resets the view. That reset applies a transform on both
 * axes, animates each paint child with a saved matrix back to its default scale and saved
 * position, and finally runs the presenter's zoom-back animation.
 */
package app.beltavo

import androidx.appcompat.widget.AppCompatImageView
import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import app.paintcolor.BasePaintView
import app.paintcolor.PaintCanvasLayout
import app.paintcolor.ResetScaleCallback
import com.minovex.paintcolor.config.TransformAction

class RescaleButtonClick(
    private val fragment: ColoringFragment
) : (AppCompatImageView) -> Unit {
    override fun invoke(p1: AppCompatImageView) {
        // `colorId.value` may be null, in which case the "id" parameter is sent as null.
        val eventName = fragment.colorId.value

        // Report the rescale button click
        val event: AnalyticsEvent = ScreenEvent(1)
        event.params.putString("btn_name", "rescale_btn")
        event.params.putString("source", "coloring_scr")
        event.params.putDouble("progress", 0.0)
        event.params.putString("id", eventName)
        EventTracker.send(event)

        // Without a presenter only the analytics event is sent.
        fragment.paintPresenter?.let { operator ->
            operator.firstRun = true
            val canvas = operator.binding.paintView
            val maxNestedScale = PaintCanvasLayout.maxScale

            canvas.applyTransform(TransformAction.BOTH, true)
            // Children that are not `BasePaintView` are skipped, and so are those with no
            // `savedMatrix`.
            for (i in 0 until canvas.childCount) {
                (canvas.getChildAt(i) as? app.paintcolor.BasePaintView)?.let { view ->
                    val animParams = canvas.mAnimationParamsC
                    val callback =
                        app.paintcolor.ResetScaleCallback(view, canvas, null)

                    val savedMatrix = view.savedMatrix
                    if (savedMatrix != null) {
                        // The view's centre is mapped through both the current and saved matrices.
                        // The negated difference is the offset back to the saved spot. For
                        // example, (500, 400) now against (300, 400) saved gives a `distanceX` of
                        // -200 and a `distanceY` of 0.
                        val centerX = view.sWidth / 2.0f
                        val centerY = view.sHeight / 2.0f
                        val currentPts = floatArrayOf(centerX, centerY)
                        view.mMatrix.mapPoints(currentPts)

                        val savedPts = floatArrayOf(centerX, centerY)
                        view.savedMatrix?.mapPoints(savedPts)

                        view.animateTo(
                            BasePaintView.TargetCenter(
                                centerX,
                                centerY,
                                scale = view.mDefaultScale,
                                distanceX = -(currentPts[0] - savedPts[0]),
                                distanceY = -(currentPts[1] - savedPts[1])
                            ),
                            animParams,
                            callback
                        )
                    }
                }
            }

            // Called after every child animation has been started.
            operator.animateZoomBack(1.0f, 0.0f)
        }
    }
}
