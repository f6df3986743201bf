package app.gesture

import android.view.GestureDetector

/**
 * Base of the canvas's gesture listener: taps, presses, scrolls, flings and double taps, each
 * ignored unless overridden.
 */
open class BaseGestureListener : GestureDetector.SimpleOnGestureListener()
