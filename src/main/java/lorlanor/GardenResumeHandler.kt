/*
 * Runs when the garden page reports its init result. A null result is ignored. Any other result is
 * logged as vita_scene_resume with its timings and the device RAM. Failure shows the load error,
 * while success stops the ticker, cancels the progress animation, sets the bar to 1000 and fades
 * the status overlay out over 800 ms. The action passed along hides the overlay and then the back
 * button.
 */
package lorlanor

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import analytics.event2.AnalyticsEvent
import app.base.animateAlpha
import app.base.createStandardInterpolator
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.garden.GardenFragment
import tracking.EventTracker

class GardenResumeHandler(private val fragment: GardenFragment) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        // An anonymous function is used so that return leaves only this block on failure, after
        // logging has run.
        t?.let(fun(success: Boolean) {
            logGardenSceneShow(success)
            if (!success) {
                fragment.binding?.flStatus?.showLoadError()
                return
            }
            fragment.binding?.flStatus?.let { statusView ->
                val dismiss = HideBackAction(fragment)
                statusView.textEllipsizer?.let { ticker ->
                    ticker.isExpanded = false
                    // A null token removes every pending callback and message on that handler,
                    // which halts the ticker.
                    ticker.mainHandler.value.removeCallbacksAndMessages(null)
                }
                statusView.progressAnimator?.cancel()
                statusView.binding?.progressBar?.progress = 1000
                // The last argument combines hiding the overlay with HideBackAction into a single
                // action handed to animateAlpha.
                statusView.animateAlpha(1f, 0f, 800L, null, createStandardInterpolator(), null, HideStatusAndCallback(statusView, dismiss))
            }
        })
    }

    private fun logGardenSceneShow(success: Boolean) {
        val params = Bundle()
        params.putString("result", success.toString())
        // init_cost is the time in milliseconds since GardenDataLoader sent the init call, and
        // scene_cost is the load time recorded earlier.
        params.putDouble("init_cost", System.currentTimeMillis().minus(fragment.exitTime).toDouble())
        params.putDouble("scene_cost", fragment.loadEndTime.toDouble())
        val context = ColorApp.appContext()
        // Total device memory in MB, -1 when it cannot be read
        val ram = try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            (info.totalMem / 1048576f).toDouble()
        } catch (e: Throwable) {
            e.printStackTrace()
            -1.0
        }
        params.putDouble("ram", ram)
        val event = AnalyticsEvent("vita_scene_resume", params)
        EventTracker.log(event)
    }
}
