package alarm

import android.content.Context
import com.minovex.vitacolor.ColorApp

/**
 * The local push scheduler's hold on the application context, for its database and its alarms.
 */
class AlarmManagerHelper private constructor(val context: Context) {

    companion object {
        @JvmStatic
        val instance: AlarmManagerHelper by lazy { AlarmManagerHelper(ColorApp.getAppContext()) }
    }
}
