/*
 * Centers an inflated hint view and animates it by mode. In mode 1 it shows the count and, unless
 * memory is low, runs a straight grow phase and then a Bezier flight toward (startX, startY). In
 * low memory it only rises and fades. Mode 1 ends by removing the view and calling the optional
 * callback. Mode 2 hides the count, slides the view up, fades it in and passes it to a bonus
 * handler. Any other mode only positions the view.
 */
package app.hint

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.base.animateAlpha
import app.base.animateTranslationY
import app.base.createExitInterpolator
import app.base.createStandardInterpolator
import app.util2.ScreenUtils
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R

class HintAnimation(
    val view: View, val root: ViewGroup, val yOffset: Float?,
    val launcher: HintLauncher,
    val mode: Int, val tvHint: AppCompatTextView, val hintCount: Int,
    val startX: Float, val startY: Float, val offset: Int,
    val callback: (() -> Unit)?, val margin: Int
) : Runnable {
    override fun run() {

        view.x = ScreenUtils.getScreenWidth(root.context) / 2f - view.width / 2
        if (yOffset != null) {
            view.y = yOffset
        } else {
            // Without a fixed offset, the view is centered vertically and lifted by half the
            // margin. Screen 2000, height 200 and margin 100 give y 850.
            val screenHeight = ScreenUtils.getScreenHeight(root.context)
            view.y = screenHeight / 2f - view.height / 2 - margin / 2
        }
        when (mode) {
            1 -> {
                tvHint.text = "+$hintCount"
                if (!ColorApp.AppState.isLowMemory()) {
                    view.alpha = 0f
                    view.scaleY = 0.5f
                    view.scaleX = 0.5f
                    val alphaCallback: () -> Unit = {
                        root.removeView(view)
                        callback?.invoke()
                    }
                    // Phase one runs 600 ms from the centered point to a point s80 below it,
                    // fading in from alpha 0 and growing from half size.
                    val a = ValueAnimator.ofFloat(0f, 1f)
                    a.duration = 600
                    a.interpolator = createExitInterpolator()
                    val firstPointF = PointF(view.x, view.y)

                    // Scratch point written by both updaters before they move the view.
                    val pointF = PointF()
                    val minMargin = view.resources.getDimensionPixelOffset(R.dimen.s80)
                    val controlOffsetX = view.resources.getDimensionPixelOffset(R.dimen.s100)
                    val hintCountShowY =
                        view.resources.getDimensionPixelOffset(R.dimen.s20)
                    var secondPointF = PointF(
                        firstPointF.x,
                        firstPointF.y + minMargin
                    )
                    a.addUpdateListener(CurveMoveUpdater(launcher, firstPointF, secondPointF, pointF, view))

                    // The target is pulled back by half of (height minus offset), computed with
                    // integer division.
                    val endPointF = PointF(
                        startX - (view.height - offset) / 2,
                        startY - (view.height - offset) / 2
                    )
                    // The control point sits s100 right of and s20 below the end of phase one,
                    // which bows the path sideways.
                    val cPointF = PointF(secondPointF.x + controlOffsetX, secondPointF.y + hintCountShowY)
                    // This is the fraction of size lost by the end. Height 100, s8 of 8 and offset
                    // 23 give 1 - 23/92 = 0.75, so the view ends at quarter size.
                    val scale =
                        1 - offset * 1f / (view.height - view.resources.getDimensionPixelSize(R.dimen.s8))

                    val b = ValueAnimator.ofFloat(0f, 1f)
                    b.addUpdateListener(
                        BezierUpdater(launcher, secondPointF, endPointF, cPointF, pointF, view, scale, tvHint)
                    )
                    b.interpolator = createStandardInterpolator()
                    b.addListener(AnimEndCallback(alphaCallback))
                    b.duration = 800
                    AnimatorSet().apply {
                        // Phase two starts only after phase one ends, and its end listener removes
                        // the view and runs the callback.
                        play(b).after(a)

                        start()
                    }


                } else {
                    // 低内存状态只做简单的上移淡出
                    view.alpha = 1f
                    // The value runs from 1 to 0 so it doubles as alpha. Meanwhile the view rises
                    // s80 from its centered y over 800 ms, after a 300 ms delay.
                    ValueAnimator.ofFloat(
                        1f,
                        0f
                    ).apply {
                        addUpdateListener(
                            ScaleFadeUpdater(view, view.resources.getDimensionPixelOffset(R.dimen.s80), view.y)
                        )
                        duration = 800
                        startDelay = 300

                        addListener(RemoveViewListener(root, view) {
                            root.removeView(view)
                            callback?.invoke()
                        })
                        start()
                    }
                }
            }

            2 -> {
                tvHint.visibility = View.GONE
                // Mode 2 lifts the view by s20 and fades it in, both over 400 ms.
                val offsetDimen = view.resources.getDimensionPixelOffset(R.dimen.s20)
                view.animateTranslationY(
                    view.translationY,
                    view.translationY - offsetDimen, 400, createExitInterpolator()
                )

                view.animateAlpha(
                    0f, 1f, 400, null,
                    createExitInterpolator(), null,
                    BonusHintHandler(startX, startY, view, root, callback)
                )
            }
        }
    }


}
