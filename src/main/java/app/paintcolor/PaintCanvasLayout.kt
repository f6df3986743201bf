/*
 * Hosts stacked paint layers and turns raw touches into pan, pinch, tap, long-press and fling
 * gestures for them. Children are added only once the layout has a non-zero size: directly,
 * through a posted runnable, or after the next layout pass. onTouchEvent feeds each event first
 * through inline pinch-span tracking into the scale detector's listener, then through inline tap
 * and scroll tracking into the gesture helper's listeners. The EDIT-tagged child supplies the base
 * size, default scale and matrix that animateChildren, defaultRect and hitTest measure against.
 * applyConfig writes scale limits and timing into companion fields shared by every instance.
 */
package app.paintcolor

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.model.AnimationParams
import app.model.ColorConfig
import app.model.ZoomState
import app.paintcolor.gesture.GestureHelper
import gesture.ScaleDetector
import logging.LogUtils
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.view.PaintColorView
import kotlin.math.abs
import kotlin.math.hypot

abstract class PaintCanvasLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * view 所在的canvas 数据
     */
    val canvasInfo: CanvasInfo?
        get() = null

    /**
     * view 尺寸变化
     */
    abstract fun onViewSizeChanged(newWidth: Int, newHeight: Int)

    /**
     * content 尺寸变化
     */
    abstract fun onContentLayout(left: Int, top: Int)

    /**
     * region 尺寸变化
     */
    abstract fun onRegionLayout(left: Int, top: Int)

    /**
     * 偏移
     */
    abstract fun translateBy(scrollX: Float, scrollY: Float)

    /**
     * 判断是否点击到有效区域
     */
    abstract fun checkTouchHit(touchX: Float, touchY: Float): Boolean?

    open fun applyTransform(action: TransformAction, needChildTransform: Boolean) {
        // The default implementation only clears mAnimating. translate calls this once per move,
        // after all children have been shifted.
        mAnimating = false
    }

    /**
     * Null when there is no EDIT child. Otherwise the rect is the EDIT child's base size times its
     * default scale, truncated to Int, anchored at the origin. For example, sWidth 500 and
     * mDefaultScale 2.16 give a right edge of 1080.
     */
    val defaultRect: Rect?
        get() {
            val editView = getChildByTag(ViewTag.EDIT)
            return editView?.run {
                Rect(
                    0,
                    0,
                    (sWidth * mDefaultScale).toInt(),
                    (sHeight * mDefaultScale).toInt()
                )
            }
        }

    /**
     * Reads the same EDIT child as defaultRect, so it is null exactly when defaultRect is.
     */
    val defaultScale: Float?
        get() {
            val editView = getChildByTag(ViewTag.EDIT)
            return editView?.mDefaultScale
        }


    /**
     * Starts true. applyTransform and animateChildren both set it to false.
     */
    var mAnimating = true
    /**
     * Holds the last scale passed to animateChildren.
     */
    var mCurrentScale = 1f
    /**
     * These three parameter sets are replaced wholesale by applyConfig, from the config's
     * leftPanel, centerPanel and rightPanel.
     */
    var mAnimationParamsA = AnimationParams()
    protected var mAnimationParamsB = AnimationParams()
    var mAnimationParamsC = AnimationParams()

    private val mCanvasInfo by lazy {
        CanvasInfo()
    }

    /**
     * Lazy, so the detector is built on first use. By then mTouchHandler, which is declared
     * further down, has already been initialised.
     */
    private val mScaleGestureDetector by lazy {
        ScaleDetector(context, mTouchHandler)
    }

    /**
     * Also lazy. applyConfig reaches into its impl, so calling applyConfig creates the detector
     * even before any touch arrives.
     */
    private val mGestureDetector by lazy {
        GestureHelper(context, mRegionListener)
    }

    /**
     * Both listeners receive this layout, so gesture callbacks can act on it.
     */
    internal val mRegionListener = PaintGestureListener(this)
    internal val mTouchHandler = CanvasScaleListener(this)

    /**
     * If the layout already has a size, children are added at once. If it has been laid out with
     * no layout pending but still has no size, the add is posted to the message queue. Otherwise a
     * one-shot layout listener waits for the next layout. That last path casts this to
     * PaintColorView, so it requires the instance to be one.
     */
    fun addViewsWhenLaidOut(childViews: List<BasePaintView>, uiConfig: ZoomState?, colorData: ColorData?) {
        LogUtils.logErrorFormatted("gesture", width, height)
        if (width > 0 && height > 0) {
            addAllViews(childViews, uiConfig, colorData)
        } else {
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                post(DeferredAddRunnable(this, childViews, uiConfig, colorData))
            } else addOnLayoutChangeListener(LayoutChangeListener(this as PaintColorView, childViews, uiConfig, colorData))
        }
    }

    /**
     * Every child gets layout params and a view size equal to this layout's current size, and
     * setViewSize runs before addView. A null uiConfig leaves each child's existing mUiConfig
     * untouched. colorData is assigned even when it is null.
     */
    fun addAllViews(childViews: List<BasePaintView>, uiConfig: ZoomState?, colorData: ColorData?) {
        LogUtils.logErrorFormatted("gesture realAddAllView", width, height)
        childViews.forEach {
            val params = LayoutParams(width, height)
            uiConfig?.apply { it.mUiConfig = this }
            it.mColorData = colorData
            it.setViewSize(width, height)
            addView(it, params)
        }
    }

    /**
     * 同步缩放比
     */
    fun animateChildren(centerX: Float, centerY: Float, scale: Float, animationParams: AnimationParams, regionInfo: RegionInfo?, callback: ((Boolean) -> Unit)?, cacheByJoin: Boolean) {
        // Runs only when an EDIT child exists, because the EDIT child's base size defines the
        // coordinate space of centerX and centerY. Children that are not BasePaintView are
        // skipped.
        mAnimating = false
        mCurrentScale = scale

        // 同步缩放和偏移
        val editChild = getChildByTag(ViewTag.EDIT)
        editChild?.run {
            val target = BasePaintView.TargetCenter(
                centerX = centerX,
                centerY = centerY,
                baseWidth = sWidth.toInt(),
                baseHeight = sHeight.toInt(),
                scale = scale
            )

            repeat(this@PaintCanvasLayout.childCount) {
                val childView = this@PaintCanvasLayout.getChildAt(it) as? BasePaintView ?: return@repeat

                val commitCallback = EditCommitCallback(
                    childView,
                    this@PaintCanvasLayout,
                    cacheByJoin,
                    callback
                )

                // Rescales the target centre from EDIT-child coordinates into this child's own
                // coordinates. Example: centerX 50, EDIT base width 100, child sWidth 200 gives
                // childX 100.
                val childX = target.centerX * childView.sWidth / target.baseWidth
                val childY = target.centerY * childView.sHeight / target.baseHeight
                val childScale = childView.mDefaultScale * target.scale

                val controlPoint = floatArrayOf(childX, childY)
                // 动画开始前把点击的中心点移动到canvas中心
                childView.mMatrix.mapPoints(controlPoint)
                val offsetX = childView.width / 2 - controlPoint[0]
                val offsetY = childView.height / 2 - controlPoint[1]

                val childTarget = BasePaintView.TargetCenter(
                    centerX = childX,
                    centerY = childY,
                    scale = childScale,
                    distanceX = offsetX,
                    distanceY = offsetY
                )

                // When a region is given, each child is told about it before its animation starts.
                regionInfo?.run {
                    childView.onRegionSelected(this@run, childTarget)
                }

                childView.animateTo(childTarget, animationParams, commitCallback)
            }
        }
    }

    /**
     * Returns the first matching child in child order, or null when none carries the tag.
     */
    fun getChildByTag(tag: ViewTag): BasePaintView? {
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is BasePaintView && childView.viewTag == tag) {
                return childView
            }
        }
        return null
    }

// 缩放移动平移 start
    fun applyConfig(config: ColorConfig) {
        // Everything below writes companion fields, so it affects every PaintCanvasLayout, not
        // only this one. isFirstTouch is cleared, and startScale and endScale are reset to 1.
        isFirstTouch = false
        config.history.run {
            PaintCanvasLayout.maxScale = this.maxScale
            PaintCanvasLayout.minScale = this.minScale
            startScale = 1f
            endScale = 1f
            GestureHelper.tapTimeout = this.durationMs
            mAnimationParamsA = this.leftPanel
            mAnimationParamsB = this.centerPanel
            mAnimationParamsC = this.rightPanel
            // Double tap is enabled only when durationMs is positive. The same value becomes the
            // delay for message 2 on each down.
            mGestureDetector.impl.isDoubleTapEnabled = this.durationMs > 0
        }
    }

    /**
     * 移动回调
     */
    fun translate(scrollX: Float, scrollY: Float) {
        // A zero move in both axes returns early, so children are not touched and applyTransform
        // is not called.
        if (scrollX == 0f && scrollY == 0f) {
            return
        }
        repeat(childCount) {
            val childView = getChildAt(it) as? BasePaintView ?: return@repeat

            childView.translateBy(scrollX, scrollY, true)
        }

        applyTransform(TransformAction.TRANSLATE, true)
    }

    final override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Disabled views and null events are still consumed. This method returns true on every
        // path, so the layout keeps receiving the whole gesture stream.
        if (!isEnabled || event == null) return true

        // 缩放手势识别
        val scaleDetector = mScaleGestureDetector
        val actionMasked = event.actionMasked
        if (scaleDetector.quickScaleEnabled) {
            scaleDetector.quickScaleDetector.onTouchEvent(event)
        }
        val pointerCount = event.pointerCount
        val isStylusButtonDown = (event.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY) != 0
        // Anchored mode 2 is entered when the stylus primary button is pressed. Releasing the
        // button ends that mode as if the stream had finished.
        val anchoredScaleCancelled = scaleDetector.anchoredScaleMode == 2 && !isStylusButtonDown
        val streamComplete = actionMasked == MotionEvent.ACTION_UP ||
                actionMasked == MotionEvent.ACTION_CANCEL || anchoredScaleCancelled
        run scale@{
            // On a down or at stream end, any running scale is closed and its state reset. At
            // stream end, return@scale leaves only the scale block, so the tap and scroll tracking
            // below still sees the event.
            if (actionMasked == MotionEvent.ACTION_DOWN || streamComplete) {
                if (scaleDetector.inProgress) {
                    scaleDetector.listener.onScaleEnd(scaleDetector)
                    scaleDetector.inProgress = false
                    scaleDetector.initialSpan = 0f
                    scaleDetector.anchoredScaleMode = 0
                } else if (scaleDetector.inAnchoredScaleMode() && streamComplete) {
                    scaleDetector.inProgress = false
                    scaleDetector.initialSpan = 0f
                    scaleDetector.anchoredScaleMode = 0
                }
                if (streamComplete) {
                    return@scale
                }
            }
            // Starting an anchored scale records the press position. That position then serves as
            // the fixed focus for the rest of the drag.
            if (!scaleDetector.inProgress && scaleDetector.stylusScaleEnabled &&
                !scaleDetector.inAnchoredScaleMode() && !streamComplete && isStylusButtonDown
            ) {
                scaleDetector.anchoredScaleStartX = event.x
                scaleDetector.anchoredScaleStartY = event.y
                scaleDetector.anchoredScaleMode = 2
                scaleDetector.initialSpan = 0f
            }
            val configChanged = actionMasked == MotionEvent.ACTION_DOWN ||
                    actionMasked == MotionEvent.ACTION_POINTER_UP ||
                    actionMasked == MotionEvent.ACTION_POINTER_DOWN || anchoredScaleCancelled
            val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
            // On ACTION_POINTER_UP the lifting pointer still appears in the event. It is skipped
            // and the divisor drops by one. Example: with two pointers at (100,200) and (300,400)
            // the focus is (200,300), but if index 1 is lifting the focus becomes (100,200).
            val skipIndex = if (pointerUp) event.actionIndex else -1
            val divisor = if (pointerUp) pointerCount - 1 else pointerCount
            val focusX: Float
            val focusY: Float
            if (scaleDetector.inAnchoredScaleMode()) {
                focusX = scaleDetector.anchoredScaleStartX
                focusY = scaleDetector.anchoredScaleStartY
                // In anchored mode the direction flips while the pointer is above the anchor.
                scaleDetector.invertDirection = event.y < focusY
            } else {
                var sumX = 0f
                var sumY = 0f
                for (i in 0 until pointerCount) {
                    if (skipIndex != i) {
                        sumX += event.getX(i)
                        sumY += event.getY(i)
                    }
                }
                focusY = sumY / divisor
                focusX = sumX / divisor
            }
            // 各触点到焦点的平均距离
            var devSumX = 0f
            var devSumY = 0f
            for (i in 0 until pointerCount) {
                if (skipIndex != i) {
                    devSumX += abs(event.getX(i) - focusX)
                    devSumY += abs(event.getY(i) - focusY)
                }
            }
            // Each span is twice the mean distance from the focus. For the two pointers above,
            // both axes give 200, and the combined span is hypot(200,200), about 282.8. In
            // anchored mode only the vertical span is used.
            val spanX = devSumX / divisor * 2f
            var span = 2f * (devSumY / divisor)
            if (!scaleDetector.inAnchoredScaleMode()) {
                span = hypot(spanX, span)
            }
            val wasInProgress = scaleDetector.inProgress
            scaleDetector.focusX = focusX
            scaleDetector.focusY = focusY
            // A pointer being added or removed ends a running scale, so the next scale begins from
            // a fresh baseline rather than jumping.
            if (!scaleDetector.inAnchoredScaleMode() && scaleDetector.inProgress && (span < 0 || configChanged)) {
                scaleDetector.listener.onScaleEnd(scaleDetector)
                scaleDetector.inProgress = false
                scaleDetector.initialSpan = span
            }
            // Rebasing all three spans on a configuration change keeps the ratio between current
            // and previous span at 1 for that event.
            if (configChanged) {
                scaleDetector.currentSpan = span
                scaleDetector.previousSpan = span
                scaleDetector.initialSpan = span
            }
            val inAnchoredScaleMode = scaleDetector.inAnchoredScaleMode()
            val spanSlop = scaleDetector.spanSlop
            val minSpan = if (inAnchoredScaleMode) spanSlop else 0
            // A scale begins once the span has moved more than spanSlop from initialSpan, or
            // straight away if one was running before this event. Example: initial 200, slop 16
            // and span 220 starts a scale. Anchored mode also requires the span itself to reach
            // spanSlop.
            if (!scaleDetector.inProgress && span >= minSpan &&
                (wasInProgress || abs(span - scaleDetector.initialSpan) > spanSlop)
            ) {
                scaleDetector.currentSpan = span
                scaleDetector.previousSpan = span
                scaleDetector.listener.onScaleBegin(scaleDetector)
                scaleDetector.inProgress = true
            }
            // onScale fires only on moves. previousSpan is updated after the callback, so the
            // listener sees this event's span against the last one.
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                scaleDetector.currentSpan = span
                if (scaleDetector.inProgress) {
                    scaleDetector.listener.onScale(scaleDetector)
                }
                scaleDetector.previousSpan = scaleDetector.currentSpan
            }
        }

        // 点击、双击、滚动与快滑识别，消息 1/2/3 分别对应按下、长按与单击确认
        val detector = mGestureDetector.impl
        val action = event.action
        // The tracker is obtained lazily here. It is recycled and nulled on ACTION_UP and
        // ACTION_CANCEL, so each gesture starts with a new one.
        if (detector.velocityTracker == null) {
            detector.velocityTracker = VelocityTracker.obtain()
        }
        val tracker = detector.velocityTracker!!
        tracker.addMovement(event)
        // Masking with 0xff drops the pointer index bits, which is the same value as actionMasked.
        // The focus below is computed the same way as in the scale block.
        val maskedAction = action and 0xff
        val isPointerUp = maskedAction == MotionEvent.ACTION_POINTER_UP
        val upIndex = if (isPointerUp) event.actionIndex else -1
        val touchCount = event.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (i in 0 until touchCount) {
            if (upIndex != i) {
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }
        val touchDivisor = (if (isPointerUp) touchCount - 1 else touchCount).toFloat()
        val focusX = sumX / touchDivisor
        val focusY = sumY / touchDivisor
        val handler = detector.handler
        val listener = detector.listener
        when (maskedAction) {
            MotionEvent.ACTION_DOWN -> {
                val doubleTapListener = detector.doubleTapListener
                if (doubleTapListener != null) {
                    val hadTapMessage = handler.hasMessages(3)
                    if (hadTapMessage) {
                        handler.removeMessages(3)
                    }
                    val currentDownEvent = detector.currentDownEvent
                    val doubleTapTimeout = GestureHelper.DetectorImpl.doubleTapTimeout
                    val previousUpEvent = detector.previousUpEvent
                    // A second down counts as a double tap only if all of these hold: message 3
                    // from the previous down was still pending, the earlier tap never left the
                    // larger tap region, this down came within doubleTapTimeout of the previous
                    // up, and it is close to the previous down. Example: an offset of (3,4) gives
                    // 25, which is compared against doubleTapSlopSquare.
                    val isDoubleTap = if (currentDownEvent != null && previousUpEvent != null && hadTapMessage &&
                        detector.alwaysInBiggerTapRegion &&
                        event.eventTime - previousUpEvent.eventTime <= doubleTapTimeout
                    ) {
                        val deltaX = currentDownEvent.x.toInt() - event.x.toInt()
                        val deltaY = currentDownEvent.y.toInt() - event.y.toInt()
                        deltaY * deltaY + deltaX * deltaX < detector.doubleTapSlopSquare
                    } else false
                    if (isDoubleTap && currentDownEvent != null) {
                        detector.isDoubleTapping = true
                        doubleTapListener.onDoubleTap(currentDownEvent)
                        doubleTapListener.onDoubleTapEvent(event)
                    } else {
                        // The delayed message 3 is what the next down checks for. Its absence
                        // means the double-tap window has passed.
                        handler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                    }
                }
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                // The stored down is an obtained copy. The previous copy is recycled before being
                // replaced, and this copy stays valid after the framework reuses the event.
                detector.currentDownEvent?.recycle()
                val downEvent = MotionEvent.obtain(event)
                detector.currentDownEvent = downEvent
                detector.alwaysInTapRegion = true
                detector.alwaysInBiggerTapRegion = true
                detector.stillDown = true
                detector.inLongPress = false
                detector.deferConfirmSingleTap = false
                if (detector.isDoubleTapEnabled) {
                    handler.removeMessages(2)
                    handler.sendEmptyMessageDelayed(2, GestureHelper.tapTimeout)
                }
                // Message 1 is scheduled at an absolute time, downTime plus pressTimeout.
                // ACTION_UP, ACTION_CANCEL, ACTION_POINTER_DOWN and a scroll past the slop all
                // remove it.
                handler.sendEmptyMessageAtTime(1, downEvent.downTime + GestureHelper.DetectorImpl.pressTimeout)
                listener.onDown(event)
            }

            MotionEvent.ACTION_UP -> {
                detector.stillDown = false
                val upEvent = MotionEvent.obtain(event)
                // Exactly one branch handles the up. A double tap forwards the event, a long press
                // only clears its state, a tap that stayed within slop reports a single tap, and
                // anything else is tested as a fling.
                if (detector.isDoubleTapping) {
                    detector.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (detector.inLongPress) {
                    handler.removeMessages(3)
                    detector.inLongPress = false
                } else if (detector.alwaysInTapRegion) {
                    listener.onSingleTapUp(event)
                    if (detector.deferConfirmSingleTap) {
                        detector.doubleTapListener?.onSingleTapConfirmed(event)
                    }
                } else {
                    val pointerId = event.getPointerId(0)
                    // Velocities are in pixels per second, capped at maximumFlingVelocity. A fling
                    // needs either axis to exceed minimumFlingVelocity.
                    tracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                    val yVelocity = tracker.getYVelocity(pointerId)
                    val xVelocity = tracker.getXVelocity(pointerId)
                    if (abs(yVelocity) > detector.minimumFlingVelocity || abs(xVelocity) > detector.minimumFlingVelocity) {
                        listener.onFling(detector.currentDownEvent, event, xVelocity, yVelocity)
                    }
                }
                // The copied up is kept so the next down can time the double-tap window from it.
                detector.previousUpEvent?.recycle()
                detector.previousUpEvent = upEvent
                val velocityTracker = detector.velocityTracker
                if (velocityTracker != null) {
                    velocityTracker.recycle()
                    detector.velocityTracker = null
                }
                detector.isDoubleTapping = false
                detector.deferConfirmSingleTap = false
                // Messages 1 and 2 are removed here, but message 3 is left pending. That pending
                // message lets the next down recognise a double tap.
                handler.removeMessages(1)
                handler.removeMessages(2)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!detector.inLongPress) {
                    // Scroll distances are last focus minus current focus. Moving the finger from
                    // x 100 to 90 gives a scrollX of +10.
                    val scrollX = detector.lastFocusX - focusX
                    val scrollY = detector.lastFocusY - focusY
                    if (detector.isDoubleTapping) {
                        detector.doubleTapListener!!.onDoubleTapEvent(event)
                    } else if (detector.alwaysInTapRegion) {
                        val deltaX = (focusX - detector.downFocusX).toInt()
                        val deltaY = (focusY - detector.downFocusY).toInt()
                        val distance = deltaY * deltaY + deltaX * deltaX
                        // The first move past touch slop reports a scroll. It also leaves the tap
                        // region, which cancels all pending tap messages.
                        if (distance > detector.touchSlopSquare) {
                            listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                            detector.lastFocusX = focusX
                            detector.lastFocusY = focusY
                            detector.alwaysInTapRegion = false
                            handler.removeMessages(3)
                            handler.removeMessages(1)
                            handler.removeMessages(2)
                        }
                        if (distance > detector.touchSlopSquare) {
                            detector.alwaysInBiggerTapRegion = false
                        }
                    } else if (abs(scrollX) >= 1f || abs(scrollY) >= 1f) {
                        listener.onScroll(detector.currentDownEvent, event, scrollX, scrollY)
                        detector.lastFocusX = focusX
                        detector.lastFocusY = focusY
                    }
                }
            }

            // Cancel drops all pending messages and all tap state, and releases the tracker.
            MotionEvent.ACTION_CANCEL -> {
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                tracker.recycle()
                detector.velocityTracker = null
                detector.isDoubleTapping = false
                detector.stillDown = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                }
            }

            // A second finger resets the focus baseline so the next scroll does not jump. It also
            // rules out any tap, double tap or long press for this gesture.
            MotionEvent.ACTION_POINTER_DOWN -> {
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.removeMessages(3)
                detector.isDoubleTapping = false
                detector.alwaysInTapRegion = false
                detector.alwaysInBiggerTapRegion = false
                detector.deferConfirmSingleTap = false
                if (detector.inLongPress) {
                    detector.inLongPress = false
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The focus is rebased onto the remaining pointers, because focusX and focusY
                // already exclude the lifting one.
                detector.lastFocusX = focusX
                detector.downFocusX = focusX
                detector.lastFocusY = focusY
                detector.downFocusY = focusY
                tracker.computeCurrentVelocity(1000, detector.maximumFlingVelocity.toFloat())
                val actionIndex = event.actionIndex
                val pointerId = event.getPointerId(actionIndex)
                val xVelocity = tracker.getXVelocity(pointerId)
                val yVelocity = tracker.getYVelocity(pointerId)
                // 剩余触点与抬起触点速度方向相反时清空速度
                for (i in 0 until touchCount) {
                    if (i != actionIndex) {
                        val otherId = event.getPointerId(i)
                        val dotX = tracker.getXVelocity(otherId) * xVelocity
                        if (tracker.getYVelocity(otherId) * yVelocity + dotX < 0f) {
                            tracker.clear()
                            return true
                        }
                    }
                }
            }
        }
        return true
    }

    private class LayoutChangeListener(
        val view: PaintColorView,
        private val childViews: List<BasePaintView>,
        private val zoomState: ZoomState?,
        private val colorData: ColorData?
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // The listener removes itself on the first layout change, so children are added only
            // once. Even then the add is posted rather than run inside the layout callback.
            view.removeOnLayoutChangeListener(this)
            this.view.post(DeferredAddRunnable(this.view, childViews, zoomState, colorData))
        }
    }

    private class DeferredAddRunnable(
        val view: PaintCanvasLayout,
        val childViews: List<BasePaintView>,
        val zoomState: ZoomState?,
        val colorData: ColorData?
    ) : Runnable {
        /**
         * This runs on the message queue after layout, when width and height are expected to be
         * set for addAllViews.
         */
        override fun run() {
            LogUtils.logErrorFormatted("gesture doOnLayout", view.width, view.height)
            val scale = maxScale
            view.addAllViews(childViews, zoomState, colorData)
        }
    }
// 缩放移动平移 end


    companion object {
        /**
         * These static limits are shared across all instances and are overwritten by applyConfig.
         */
        @JvmField
        var maxScale = 20f
        @JvmField
        var minScale = 1f
        var startScale = 1f
        var endScale = 1f

        /** The zoom a hint shows its region at. */
        const val TIP_SCALE = 3f

        /**
         * Starts true and is cleared by applyConfig.
         */
        internal var isFirstTouch = true

        /**
         * Returns the shared Point written by the last hitTest call. Read it straight after
         * hitTest, because a later call overwrites it.
         */
        fun pointOf(layout: PaintCanvasLayout) = layout.mPoint
        /**
         * Maps a view-pixel point through the inverse of the EDIT child's matrix into its base
         * coordinates, truncates it to Int, and stores it in mPoint. The result is true only when
         * the point lies within 0..sWidth and 0..sHeight inclusive. It is false when there is no
         * EDIT child.
         */
        fun hitTest(layout: PaintCanvasLayout, x: Float, y: Float): Boolean { with(layout) {
            mTouchPoints[0] = x
            mTouchPoints[1] = y
            mInverseMatrix.reset()
            getChildByTag(ViewTag.EDIT)?.run {
                val matrix = mMatrix
                matrix.invert(mInverseMatrix)
                mInverseMatrix.mapPoints(mTouchPoints)
                mPoint.x = mTouchPoints[0].toInt()
                mPoint.y = mTouchPoints[1].toInt()
                return mPoint.x <= sWidth && mPoint.y <= sHeight && mPoint.x >= 0 && mPoint.y >= 0
            }
            return false
        } }
    }

    private val mTempArray by lazy { FloatArray(2) }

    private val mPoint by lazy { Point() }
    /**
     * A two-element buffer. hitTest overwrites both entries before mapping them.
     */
    private val mTouchPoints = floatArrayOf(x, y)
    /**
     * Reused by each hitTest call, which resets it before inverting the EDIT child's matrix into
     * it.
     */
    private val mInverseMatrix = Matrix()
}
