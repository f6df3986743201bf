/*
 * Holds a shared start time and reports each named step with the milliseconds elapsed since that
 * time and a success or failed status.
 */
package analytics3

import analytics.event2.AppFlowEvent
import tracking.EventTracker
import app.base.Prefs

object StepAnalytics {

    val ZERO = 0

    val shaderStyle: String
        get() {
            // Stored values 2, 3 and 4 map to named styles. Any other value, including the default
            // 1, gives black_white.
            return when (Prefs.getInt("k_s_shader_style", 1)) {
                2 -> "gray"
                3 -> "blue_white"
                4 -> "white"
                else -> "black_white"
            }
        }

    /**
     * Set when the object is first used. reportStep measures from this value, and callers may
     * reassign it.
     */
    var startTime: Long = System.currentTimeMillis()

    fun reportStep(step: String, isSuccess: Boolean) {
        AppFlowEvent(ZERO).apply {
            params.putString("step", step)
            params.putInt(
                "total_time",
                (System.currentTimeMillis() - startTime).toInt()
            )
            params.putString("status", if (isSuccess) "success" else "failed")
            EventTracker.track(this)
        }
    }

}
