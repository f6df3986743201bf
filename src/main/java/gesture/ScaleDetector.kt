package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * The state of a pinch (scale) gesture that PaintCanvasLayout.onTouchEvent drives: focus, spans,
 * and the anchored modes (1: a double tap then drag, the "quick scale"; 2: a stylus with its
 * button held), in which one finger's vertical drag scales.
 */
class ScaleDetector(context: Context, @JvmField val listener: OnScaleListener) {

    interface OnScaleListener {
        fun onScale(detector: ScaleDetector?)

        fun onScaleBegin(detector: ScaleDetector?)

        fun onScaleEnd(detector: ScaleDetector?)
    }

    @JvmField var focusX = 0f
    @JvmField var focusY = 0f
    @JvmField var currentSpan = 0f
    @JvmField var previousSpan = 0f
    @JvmField var initialSpan = 0f
    @JvmField var inProgress = false
    @JvmField var anchoredScaleMode = 0
    @JvmField var anchoredScaleStartX = 0f
    @JvmField var anchoredScaleStartY = 0f

    /** In an anchored scale, a drag above the start point scales the other way. */
    @JvmField var invertDirection = false

    @JvmField val spanSlop = ViewConfiguration.get(context).scaledTouchSlop * 2
    @JvmField var quickScaleEnabled = true
    @JvmField var stylusScaleEnabled = true

    /** Sees the double tap that starts a quick scale. */
    val quickScaleDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            anchoredScaleStartX = e.x
            anchoredScaleStartY = e.y
            anchoredScaleMode = 1
            return true
        }
    })

    fun inAnchoredScaleMode(): Boolean = anchoredScaleMode != 0

    fun isAnchoredMode(): Boolean = inAnchoredScaleMode()
}
