/*
 * Runs on the main handler to start one region's reveal animation, then commits the fill on the
 * lifecycle scope when that animation ends. It registers the region in colorData's animation list
 * and the animator in ReplayOperator.animators, and the end handler removes both. If the operator
 * was destroyed in the meantime, the region is only dropped from the list. If it was stopped,
 * resources are released instead of filling.
 */
package app.paint5

import android.animation.ValueAnimator
import android.graphics.Path
import androidx.lifecycle.lifecycleScope
import com.minovex.paintcolor.entity.RegionInfo
import kotlinx.coroutines.launch
import pdf.FillInterpolator
import paint.loader.RevealAnimatorListener
import ui.animation.RegionRippleAnimTask

class RegionFillTask(
    val replayOperator: ReplayOperator,
    val startRadius: Float,
    val duration: Long,
    val region: RegionInfo,
    val onComplete: () -> Unit
) : Runnable {
    override fun run() {
        val invokeResetCallback: () -> Unit = {
            replayOperator.resetCallback?.invoke()
        }
        // Removes the animator from tracking first. Here anim is the listener's stored animator,
        // or null when no animation ran.
        val onAnimationEnd: (ValueAnimator?) -> Unit = { anim ->
            replayOperator.animators.remove(anim)
            replayOperator.lifecycleOwner.lifecycleScope.launch {
                if (replayOperator.destroyed) {
                    replayOperator.colorData?.mRegionAnimList?.remove(region)
                    return@launch
                }
                // Clears filling before the stop check, because releaseResources returns at once
                // while filling is set.
                replayOperator.filling = false
                if (replayOperator.stopped) {
                    replayOperator.releaseResources()
                } else {
                    replayOperator.colorData?.fillRegion(region, false)
                    onComplete()
                    replayOperator.colorData?.mRegionAnimList?.remove(region)
                }
            }
        }

        // Without a centre point no animator runs; the end handling is invoked once the region is
        // registered.
        val anim = if (region.c == null) {
            null
        } else {
            val animTask = RegionRippleAnimTask(region.c?.x ?: 0f, region.c?.y ?: 0f);
            region.regionAnimTask = animTask
            // Animates from 1 up to startRadius, passing each frame to RevealAnimatorListener
            // together with animTask and the reset callback.
            val animator = ValueAnimator.ofFloat(1f, startRadius).apply {
                addUpdateListener(
                    RevealAnimatorListener(
                        this,
                        animTask,
                        Path(), Path(), replayOperator.mainHandler,
                        invokeResetCallback,
                        1,
                    )
                )
                setDuration(this@RegionFillTask.duration)
                interpolator = FillInterpolator()
                addListener(AnimationEndListener(onAnimationEnd, this))
                start()
            }
            animator
        }
        region.filling = true
        replayOperator.colorData?.mRegionAnimList?.add(region)
        // When no animator runs, a null entry is added here; the immediate end call below removes
        // it again.
        replayOperator.animators.add(anim)
        if (anim == null) {
            onAnimationEnd(null)
        }
    }
}
