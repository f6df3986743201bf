package app.paintcolor.gesture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

/**
 * The state of the tap, press, scroll and fling recognition that PaintCanvasLayout.onTouchEvent
 * drives. Its handler's messages: 1 the press is shown, 2 the long press, 3 the single tap is
 * confirmed (no second tap came in time).
 */
class GestureHelper(context: Context, listener: GestureDetector.OnGestureListener) {

    val impl = DetectorImpl(context, listener)

    class DetectorImpl(context: Context, @JvmField val listener: GestureDetector.OnGestureListener) {
        @JvmField val doubleTapListener = listener as? GestureDetector.OnDoubleTapListener
        @JvmField var velocityTracker: VelocityTracker? = null
        @JvmField var currentDownEvent: MotionEvent? = null
        @JvmField var previousUpEvent: MotionEvent? = null
        @JvmField var stillDown = false
        @JvmField var inLongPress = false
        @JvmField var deferConfirmSingleTap = false
        @JvmField var isDoubleTapping = false
        @JvmField var alwaysInTapRegion = false
        @JvmField var alwaysInBiggerTapRegion = false
        @JvmField var isDoubleTapEnabled = true
        @JvmField var lastFocusX = 0f
        @JvmField var lastFocusY = 0f
        @JvmField var downFocusX = 0f
        @JvmField var downFocusY = 0f

        private val configuration = ViewConfiguration.get(context)
        @JvmField val touchSlopSquare = configuration.scaledTouchSlop.let { it * it }
        @JvmField val doubleTapSlopSquare = configuration.scaledDoubleTapSlop.let { it * it }
        @JvmField val minimumFlingVelocity = configuration.scaledMinimumFlingVelocity
        @JvmField val maximumFlingVelocity = configuration.scaledMaximumFlingVelocity

        @JvmField val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val down = currentDownEvent ?: return
                when (msg.what) {
                    1 -> listener.onShowPress(down)
                    2 -> {
                        removeMessages(3)
                        deferConfirmSingleTap = false
                        inLongPress = true
                        listener.onLongPress(down)
                    }
                    3 -> if (stillDown) deferConfirmSingleTap = true else doubleTapListener?.onSingleTapConfirmed(down)
                }
            }
        }

        companion object {
            @JvmField val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout()
            @JvmField val pressTimeout = ViewConfiguration.getTapTimeout().toLong()
        }
    }

    companion object {
        /** How long a press lasts before it is a long press; the colour config sets it. */
        @JvmField var tapTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    }
}
