package app.util2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.minovex.vitacolor.ColorApp

object ScreenSize {
    @JvmField
    var sizeClass = -1
    fun getSizeClass() : Int {
        // -1 marks a value not yet computed. The first result is kept for the whole process, so
        // later rotation or window resizing never changes it.
        if (sizeClass == -1) {
            sizeClass = computeLargeScreen()
        }
        return sizeClass
    }

    fun isLargeScreen() = getSizeClass() != 0

    @Suppress("NOTHING_TO_INLINE")
    private inline fun computeLargeScreen() : Int {
        val context: Context = ColorApp.AppState.getTopActivity() ?: ColorApp.AppState.getApplication()
        if (sizeClass == -1) {
            val metric = DisplayMetrics()
            val window = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            window.defaultDisplay.getRealMetrics(metric)
            // For example, 1080 px at density 2.75 gives 392 dp, which is class 0.
            val widthLimitDp = (metric.widthPixels / metric.density).toInt()
            // 0: up to 480dp wide, 1: up to 840dp wide, 2: wider
            val widthLimitMinpx = when {
                widthLimitDp <= 480 -> 0
                widthLimitDp <= 840 -> 1
                else -> 2
            }
            sizeClass = widthLimitMinpx
        }
        return sizeClass
    }
}
