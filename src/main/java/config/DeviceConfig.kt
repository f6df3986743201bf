package config

import android.app.ActivityManager
import android.content.Context
import com.minovex.vitacolor.ColorApp

/** What the device can afford: a device the platform counts as low-RAM gets the light animations. */
object DeviceConfig {
    val lowPerformance: Boolean by lazy {
        (ColorApp.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
    }
}
