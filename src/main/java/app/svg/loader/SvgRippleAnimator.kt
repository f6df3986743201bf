/*
 * Starts a reveal ripple on an SVG region. A linear ValueAnimator runs from 1 to a radius computed
 * by the region, RippleUpdateListener turns each frame into a growing circle path, and onEnd runs
 * when the animation ends or is cancelled.
 */
package app.svg.loader

import android.animation.ValueAnimator
import android.graphics.Path
import android.view.animation.LinearInterpolator
import app.paint.PaintOperator
import app.paintcolor.BasePaintView
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import paint.mode.ViewTagProvider
import ui.animation.RegionRippleAnimTask

class SvgRippleAnimator : ViewTagProvider {
    override fun getViewTag(): ViewTag {
        return ViewTag.HINT
    }

    override fun fillRegion(
        view: BasePaintView?,
        clickX: Int,
        clickY: Int,
        friction: Float,
        regionInfo: RegionInfo,
        onStart: (() -> Unit)?,
        onFinished: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): Long {
        // Other region types start nothing and return 0.
        if (regionInfo is SvgRegionInfo) {
            val task = RegionRippleAnimTask(clickX.toFloat(), clickY.toFloat())
            // The task is attached to the region so its radius and click point travel with it.
            regionInfo.regionAnimTask = task

            val maxToDis = regionInfo.calculateRadius(task.clickX, task.clickY)
            val anim = ValueAnimator.ofFloat(1f, maxToDis)
            val tempPath = Path()
            val finalPath = Path()
            val animatorUpdateListener = RippleUpdateListener(anim, task, tempPath, finalPath, view, onFinished)
            anim.addUpdateListener(animatorUpdateListener)
            // Duration is radius × friction / sampleCountA seconds, clamped to between 0.25 and 1
            // second. For example, radius 300, friction 1 and sampleCountA 600 give 500 ms.
            val duration: Long = ((maxToDis *1f * friction) / PaintOperator.sampleCountA)
                .coerceAtLeast(0.25f).coerceAtMost(1f).times(1000).toLong()

            anim.duration = duration
            anim.interpolator = LinearInterpolator()
            anim.addListener(RippleAnimatorListener(onEnd, onEnd))
            // onStart runs before the first frame.
            onStart?.invoke()
            anim.start()
            return duration
        }
        return 0
    }
}
