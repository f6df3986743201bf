/*
 * Packs an owner, an int value, an argument and a kind into a Runnable so that a call can be
 * posted and run later. `run` casts the owner and the argument to the types the kind expects and
 * makes one call. Kind 5 uses the `ColoringFragment.toFinishView` extension in this file. That
 * extension computes a square target area for the finished picture, scales every paint view child
 * into it, slides the color panel off the bottom and fades out over one second. It calls
 * `onFinish` once the fade ends.
 */
package app.paint3

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import android.util.Pair
import android.view.View

import com.applovin.impl.y6_2
import com.ironsource.xa_2
import com.drarania.learningsanalyze.repository.database.Database
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import com.yandex.mobile.ads.impl.sk0

import app.paintcolor.BasePaintView
import app.paintcolor.ScaleEndCallback

import app.base.animateTranslationY
import app.base.createStandardInterpolator
import app.base.setMarginTop

import app.analytics.HttpResponse
import app.beltavo.AnimatorEndListener
import app.beltavo.ColoringFragment
import app.finish.FinishLayout
import app.home.callback.AnimatorUpdateHandler
import app.learnings.util.LearningsUtils
import app.model.AnimationParams
import app.util2.ScreenSize
import app.util2.ScreenUtils

import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch

import kotlin.jvm.functions.Function0

class DispatchRunnable(val owner: Any, val value: Int, val argument: Any, val kind: Int) : Runnable {

    /**
     * Takes the argument before the value but fills the same fields, so either order builds an
     * identical object.
     */
    constructor(owner: Any, argument: Any, value: Int, kind: Int) : this(owner, value, argument, kind)

    override fun run() {
        when (kind) {
            0 -> (owner as androidx.profileinstaller.b_2).b.a(value, argument)
            1 -> y6_2.a_2.f(owner as y6_2.a_2, argument as y6_2, value)
            2 -> {
                val entry = owner as com.google.android.exoplayer2.drm.b_2.a_2
                val session = argument as com.google.android.exoplayer2.drm.b_2
                session.m(entry.a, entry.b, value)
            }
            3 -> xa_2.H(owner as xa_2, value, argument as String)
            4 -> (owner as HttpResponse).let {
                // Kind 4 counts the stored events for the response's events and logs any
                // difference from `value`. For example, 12 stored against 10 expected logs "num =
                // 2". After the check it counts down the latch, which releases the waiting thread.
                val num = Database.getInstance().eventDao().countEvents(it.events)
                if (num != value) {
                    LearningsUtils.log(3, "EventSender", "Has lost events. num = " + (num - value))
                }
                (argument as CountDownLatch).countDown()
            }
            // Kind 5 passes `value` as the page count and the argument as the callback to run when
            // the finish animation ends.
            5 -> (owner as ColoringFragment).toFinishView(value, argument as Function0<Unit>)
            6 -> sk0.b(owner as CopyOnWriteArraySet<*>, value, argument as sk0.a_2)
            7 -> MediaSourceList.a_2.g(owner as MediaSourceList.a_2, argument as Pair<*, *>, value)
            else -> DrmSessionEventListener.EventDispatcher.a(
                owner as DrmSessionEventListener.EventDispatcher, argument as DrmSessionEventListener, value
            )
        }
    }
}

private fun ColoringFragment.toFinishView(pageCount: Int, onFinish: Function0<Unit>) {
    // Does nothing while the fragment is gone. Otherwise it first hides and disables the zoom-back
    // button.
    if (!isGone) {
        val toValue = 0F
        binding?.ivZoomBack?.alpha = toValue
        binding?.ivZoomBack?.isEnabled = false
        // area the finished picture is scaled into
        val bound = RectF()
        if (!isGone) {
            val marginPx = resources.getDimensionPixelOffset(R.dimen.s16).toFloat()
            val screenWidth = ScreenUtils.getScreenWidth(ColorApp.AppState.application)
            val screenHeight = ScreenUtils.getScreenHeight(ColorApp.AppState.application)

            val paddingBottom: Int
            val logicWidth: Int

            // Size classes 1 and 2 use a fixed logical width and bottom padding. Any other class
            // uses the full screen width and no padding.
            if (ScreenSize.sizeClass == 1) {
                paddingBottom = resources.getDimensionPixelOffset(R.dimen.s30)
                logicWidth = resources.getDimensionPixelOffset(R.dimen.s640)
            } else if (ScreenSize.sizeClass == 2) {
                paddingBottom = resources.getDimensionPixelOffset(R.dimen.s60)
                logicWidth = resources.getDimensionPixelOffset(R.dimen.s800)

            } else {
                paddingBottom = 0
                logicWidth = screenWidth
            }

            // Half the space left beside the logical width, used to center it. It is negative when
            // the logical width is larger than the screen: a 600 px screen with an 800 px logical
            // width gives -100. The content width is clamped to the smaller of the two.
            val hContentSpace = (screenWidth - logicWidth) / 2

            val viewItemMaxWidth = if (screenWidth > logicWidth) {
                logicWidth
            } else {
                screenWidth
            }

            // Inflates the finish content off-screen and measures it at an exact width with an
            // unspecified height, only to learn its height. With pages, the water view is shown
            // and the download view is moved before measuring, so the height includes them.
            val view = layoutInflater.inflate(R.layout.view_finish_content, null)
            if (pageCount > 0) {
                view.findViewById<View>(R.id.water_view).visibility = View.VISIBLE
                val download = view.findViewById<View>(R.id.download)
                setMarginTop(FinishLayout.Sizes.downloadMarginTop(), download)
            }

            val containerWidth = viewItemMaxWidth
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    containerWidth, View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val contentHeight = view.measuredHeight

            val titleHeight = resources.getDimensionPixelOffset(R.dimen.s68)
            val contentHeightSpace = titleHeight + resources.getDimensionPixelOffset(R.dimen.s24)
            val topMargin = resources.getDimensionPixelOffset(R.dimen.s92)
            // Negative when the content plus the title block is taller than the screen. The side
            // inset then grows by half the overflow, which shrinks the area: a 16 px margin with a
            // rest of -40 gives an inset of 36.
            val screenRest = screenHeight - (contentHeight + contentHeightSpace)

            val contentLeft: Float
            contentLeft = if (screenRest < 0) {
                marginPx - screenRest / 2
            } else {
                marginPx
            }

            bound.left = hContentSpace + contentLeft
            bound.right = screenWidth - hContentSpace - contentLeft

            // Centers the content block vertically, then shifts it down by the margin, the top
            // margin and half the bottom padding (integer division). The bottom is set to top plus
            // width, so the area is square.
            val contentTop = (screenHeight - contentHeight - contentHeightSpace) / 2f + marginPx + topMargin + paddingBottom / 2
            val contentBottom =  contentTop + bound.right - bound.left

            bound.top = contentTop
            bound.bottom = contentBottom
        }

        binding?.paintView?.let { paintView ->
            val fit = Matrix.ScaleToFit.CENTER
            val params = AnimationParams(1000L, createStandardInterpolator())
            val childCount = paintView.childCount
            for (i in 0 until childCount) {
                val child = paintView.getChildAt(i)
                if (child is BasePaintView) {
                    val callback = ScaleEndCallback(child, paintView, false, null)
                    val start = floatArrayOf(0f, 0f)
                    // Maps the origin through the child's current matrix to find where its content
                    // now starts.
                    child.mMatrix.mapPoints(start)
                    val matrix = Matrix()
                    // CENTER scales the content rect uniformly to fit the area and centres it. Only
                    // the x scale (values[0]) is passed on, together with the shift of the origin from its
                    // current to its target position.
                    matrix.setRectToRect(
                        RectF(0f, 0f, child.contentWidth.toFloat(), child.contentHeight.toFloat()), bound, fit
                    )
                    val end = floatArrayOf(0f, 0f)
                    matrix.mapPoints(end)
                    // The shift from the current origin to the origin inside the fitted area. It
                    // is passed with the uniform scale so the child lands in the target area.
                    val dx = end[0] - start[0]
                    val dy = end[1] - start[1]
                    val values = FloatArray(9)
                    matrix.getValues(values)
                    val scale = values[0]
                    child.animateTransform(BasePaintView.Transform(0f, 0f, 0, 0, scale, dx, dy, 12), params, callback)
                }
            }
        }

        binding?.colorPanel?.let {
            // Slides the color panel down by its own height over the same 1000 ms and interpolator
            // as the other animations.
            animateTranslationY(it, 0f, it.height.toFloat(), 1000L, createStandardInterpolator())
        }

        // Fades from 1 to 0 in step with the scaling and the slide. The update handler applies
        // each frame, and the end listener calls `onFinish` only after the animation finishes.
        val animator = ValueAnimator.ofFloat(1f, toValue)
        animator.addUpdateListener(AnimatorUpdateHandler(this, 1))
        animator.addListener(AnimatorEndListener(onFinish))
        animator.interpolator = createStandardInterpolator()
        animator.duration = 1000L
        animator.start()
    }
}
