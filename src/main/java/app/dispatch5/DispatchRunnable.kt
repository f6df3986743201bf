/*
 * Runs one of three deferred actions chosen by kind, casting target and payload to the types that
 * action needs. Kind 26 retries an ad load for the payload's placement, kind 28 retries a
 * user-behavior request, and other kinds animate a color panel background. The constructor takes
 * Any?, so a kind paired with the wrong objects fails with ClassCastException only when run()
 * executes.
 */
package app.dispatch5

import android.animation.ObjectAnimator
import android.view.View
import com.minovex.vitacolor.color.color.panel.AnimationEndCallback
import com.minovex.vitacolor.color.color.panel.ColorPanelBgView
import app.base.createStandardInterpolator
import app.colorselection.ColorSelectionHolder
import app.colorselection.PanelRefreshAction
import app.paint.PushHelper
import app.task.UserBehaviorReporter
import ads.strategy.MaxStrategy
import adsdk.data.AdView2
import push2.RequestData

class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        // Any kind but 26 and 28 falls to the else branch, which treats target as a
        // ColorSelectionHolder.
        when (kind) {
            26 -> (target as MaxStrategy).retryLoad(
                (payload as AdView2).placement, false
            )
            28 -> {
                val reporter = target as UserBehaviorReporter
                val data = payload as RequestData
                PushHelper.logDebug("user behavior retryRequest")
                reporter.retryRequest(data)
            }
            else -> {
                val holder = target as ColorSelectionHolder
                val callback = payload as () -> Unit
                val panelBgView = holder.binding?.panelBg
                // A missing binding or panel background skips the animation, and the callback is
                // then never handed on.
                if (panelBgView != null) {
                    startAnim(holder, panelBgView, callback)
                }
            }
        }
    }

    private fun startAnim(holder: ColorSelectionHolder, panelBgView: ColorPanelBgView, callback: () -> Unit) {
        val refreshed = PanelRefreshAction(holder, callback)
        panelBgView.showing = true
        // ObjectAnimator animates the view's progress property from 0 to 1 over the 300 ms set
        // below; the callback reaches the animator only through this listener, wrapped with the
        // holder.
        val animator = ObjectAnimator.ofFloat(panelBgView, "progress", 0.0f, 1.0f)
        val interpolator = createStandardInterpolator()
        animator.interpolator = interpolator
        val listener = AnimationEndCallback(refreshed)
        animator.addListener(listener)
        animator.duration = 300L
        animator.start()
    }
}
