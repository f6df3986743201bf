/*
 * Handles a hint request on a HintManager once a rewarded ad is held. It always logs a try-to-show
 * event and reports a reward show. Only when the ad is ready does it log a show event, reveal the
 * hint group, run the hint progress bar for value seconds and scale the group in.
 */
package app.tasks

import android.animation.ValueAnimator
import android.os.BaseBundle
import android.view.View

import app.base.animateScale
import app.base.createStandardInterpolator

import app.beltavo.HintManager

import com.minovex.vitacolor.color.color.tips.HintProgressView
import com.minovex.vitacolor.color.color.tips.HintViewGroup
import com.minovex.vitacolor.databinding.MergeHintGroupBinding

import analytics.event2.AnalyticsEvent
import analytics.event2.AppFlowEvent

import app.paint5.AnimationEndListener
import hint.HintEndAction


import tracking.EventTracker

/**
 * Runs one of several deferred calls, chosen by [type], on [target] with an int [value].
 */
class HintRunnable(
    @JvmField val target: Any?,
    @JvmField val value: Int,
    @JvmField val type: Int
) : Runnable {

    /**
     * The when has only an else branch, so type never changes the behaviour; target must be a
     * HintManager or the cast throws.
     */
    override fun run() {
        when (type) {
            else -> {
                val hintManager = target as HintManager
                // Nothing happens unless a rewarded ad is held. "btn_try_to_show" is sent even
                // when the ad is not ready; "btn_show" only once the offer's show is tracked.
                if (hintManager.hintPopupController.isValid()) {
                    // A new event object is built for each send, and both take the same pic_id
                    // read once into picId.
                    val event: AnalyticsEvent = AppFlowEvent(4)
                    val params: BaseBundle = event.params
                    val picId = hintManager.imgId
                    params.putString("pic_id", picId)
                    event.params.putString("source", "coloring_scr")
                    event.params.putString("act_name", "btn_try_to_show")
                    EventTracker.send(event)
                    // This report happens for every attempt that passes the validity check,
                    // whether or not the ad is ready.
                    hintManager.hintPopupController.reportShow("reward")
                    if (hintManager.hintPopupController.isReady()) {
                        hintManager.hintPopupController.trackRewardShow()
                        val showEvent: AnalyticsEvent = AppFlowEvent(4)
                        showEvent.params.putString("pic_id", picId)
                        showEvent.params.putString("source", "coloring_scr")
                        showEvent.params.putString("act_name", "btn_show")
                        EventTracker.send(showEvent)
                        val hintGroup: HintViewGroup = hintManager.binding.hintGroup
                        hintGroup.visibility = View.VISIBLE
                        val mergeBinding: MergeHintGroupBinding = hintGroup.mBinding
                        val hintView: HintProgressView = mergeBinding.hintView
                        val endAction = HintEndAction(hintGroup)
                        val running = hintView.progressAnimator
                        // Ending a running animator first lets it finish and fire its own end
                        // listener before the field points at the new animator.
                        if (running != null && running.isRunning) {
                            hintView.progressAnimator?.end()
                        }
                        // Progress runs from 0 to 1 over value * 1000 ms; for example, value 5
                        // gives 5000 ms. A value of 0 ends at once, and a negative value makes
                        // setDuration throw IllegalArgumentException.
                        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                        hintView.progressAnimator = animator
                        animator?.addUpdateListener { hintView.onAnimationUpdate(it) }
                        hintView.progressAnimator?.addListener(AnimationEndListener(endAction, animator))
                        hintView.progressAnimator?.setDuration(value * 1000L)
                        hintView.progressAnimator?.start()
                        hintGroup.clearAnimation()
                        // The group grows from scale 0 to 1 over 400 ms alongside the progress
                        // bar; clearAnimation above drops any earlier view animation first.
                        hintGroup.animateScale(0.0f, 1.0f, 400L, createStandardInterpolator(), null)
                    }
                }
            }
        }
    }
}
