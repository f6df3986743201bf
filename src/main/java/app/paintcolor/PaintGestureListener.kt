/*
 * Turns touch gestures into canvas changes. A press passes its point to translateBy, and a
 * single-finger drag pans by the scroll distance times startScale. A long press inside the hit
 * area lays out the region at the stored point, a tap there zooms or resizes, and a tap outside
 * lays out content at the tap point.
 */
package app.paintcolor

import android.view.MotionEvent
import app.gesture.BaseGestureListener
import kotlin.math.abs

class PaintGestureListener(private val paintView: PaintCanvasLayout) :
    BaseGestureListener() {
    override fun onDown(event: MotionEvent): Boolean {
        paintView.translateBy(
            scrollX = event.x,
            scrollY = event.y
        )
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        e1 ?: return false
        val max = PaintCanvasLayout.maxScale
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        val x = e.x
        val y = e.y
        if (PaintCanvasLayout.hitTest(paintView, x, y)) {
            paintView.run {
                // Clearing the flag before the region layout makes a later tap take the
                // non-animated branch.
                mAnimating = false
                onRegionLayout(PaintCanvasLayout.pointOf(paintView).x, PaintCanvasLayout.pointOf(paintView).y)
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        e1 ?: return false
        paintView.run {
            // Only single-finger scrolls move the canvas
            if (e1.pointerCount <= 1 && e2.pointerCount <= 1) {
                val maxSpeed = PaintCanvasLayout.maxScale
                if (abs(distanceX) > 0f || abs(distanceY) > 0f) {
                    // Scroll distances point against the finger's motion, so they are negated;
                    // e.g. distanceX 10 with startScale 2 translates by -20.
                    translate(-distanceX * PaintCanvasLayout.startScale, -distanceY * PaintCanvasLayout.startScale)
                }
            }
        }
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val x = e.x
        val y = e.y
        // A hit from checkTouchHit consumes the tap before the hit test runs; comparing with true
        // lets a null result fall through.
        if (paintView.checkTouchHit(x, y) == true) return true
        if (PaintCanvasLayout.hitTest(paintView, e.x, e.y)) {
            paintView.run {
                if (mAnimating) {
                    val maxSpeed = PaintCanvasLayout.maxScale
                    // Zooms around the stored point only when endScale exceeds 1; otherwise, and
                    // whenever the view is not animating, the stored point goes to
                    // onViewSizeChanged as its width and height.
                    if (PaintCanvasLayout.endScale > 1) {
                        animateChildren(
                            centerX = PaintCanvasLayout.pointOf(paintView).x.toFloat(),
                            centerY = PaintCanvasLayout.pointOf(paintView).y.toFloat(),
                            scale = PaintCanvasLayout.endScale,
                            animationParams = mAnimationParamsA,
                            null,
                            null,
                            false
                        )
                    } else {
                        onViewSizeChanged(
                            newWidth = PaintCanvasLayout.pointOf(paintView).x,
                            newHeight = PaintCanvasLayout.pointOf(paintView).y
                        )
                    }
                } else {
                    onViewSizeChanged(
                        newWidth = PaintCanvasLayout.pointOf(paintView).x,
                        newHeight = PaintCanvasLayout.pointOf(paintView).y
                    )
                }
                // Every path through a hit ends with the flag cleared, so repeated taps use
                // onViewSizeChanged until something sets the flag again.
                mAnimating = false
            }
        } else {
            paintView.run { onContentLayout(e.x.toInt(), e.y.toInt()) }
        }
        return true
    }
}
