/*
 * Turns sensor readings into shake notifications. Each reading's three axis values are scaled to
 * units of gravity, and the listener is notified of a shake when the combined magnitude exceeds
 * 2.3. Both callbacks return early when CrashTracker reports this instance, and they pass any
 * thrown error to CrashTracker.
 */
package app.analytics2

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.tasks2.CallbackDispatcher
import fensatix.CrashTracker
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    var listener: ShakeListener? = null

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashTracker.isCrashing(this)) return
        try {
            // Accuracy changes are ignored.
        } catch (e: Throwable) {
            CrashTracker.handleThrowable(this, e)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashTracker.isCrashing(this)) return
        try {
            // Copied to a local so the null check and the later call use the same value even if
            // the field is reassigned meanwhile.
            val listener = listener
            if (listener != null) {
                val values = event.values
                // Dividing by standard gravity gives each axis in g, so readings of 9.81, 0 and 0
                // give a gForce of 1.0.
                val x = (values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                val gForce = sqrt(x * x + y * y + z * z)

                // Only strong movement counts: readings of 20, 10 and 5 give about 2.3 g, just
                // under the threshold. The listener is cast to CallbackDispatcher, and any
                // exception from that call goes to the catch block below.
                if (gForce > 2.3) {
                    (listener as CallbackDispatcher).onShake()
                }
            }
        } catch (e: Throwable) {
            CrashTracker.handleThrowable(this, e)
        }
    }

    interface ShakeListener

}
