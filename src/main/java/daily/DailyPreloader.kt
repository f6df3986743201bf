/*
 * Starts a background preload of today's daily list at most once per date by comparing today's
 * yyyy-MM-dd string with the date runDailyPreload last saved in Prefs. The work runs in
 * GlobalScope, so it is not bound to any screen's lifecycle and keeps going after the caller
 * returns.
 */
package daily

import app.base.Prefs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyPreloader {
    @JvmStatic
    fun preloadToday() {
        // Today's date as yyyy-MM-dd, empty if formatting fails
        val currentTimeMillis = System.currentTimeMillis()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val today = Date(if (currentTimeMillis == 0L) System.currentTimeMillis() else currentTimeMillis)
        var date = ""
        try {
            date = format.format(today)
        } catch (e: Exception) {
        }
        if (Prefs.getString("preload_daily_date") == date) {
            return
        }
        GlobalScope.launch {
            runDailyPreload(date)
        }
    }
}
