/*
 * Converts epoch milliseconds to 14-digit local timestamps and back to local midnights, and keeps
 * launch records in Prefs: the first launch time, the previous and current launch times, and a
 * count of days of use. daysSinceFirstLaunch returns zero until recordLaunch has stored the first
 * launch.
 */
package app.base

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    fun formatTimestamp(timeMills: Long): String {
        var mills = timeMills;
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        // Zero stands for the current time. On any formatting failure the empty string comes back,
        // and callers detect that by its length.
        if (mills == 0L) {
            mills = System.currentTimeMillis()
        }
        val date = Date(mills)
        return try {
            simpleDateFormat.format(date)
        } catch (e2: Exception) {
            ""
        }
    }

    fun parseTimestamp(timeStr: String): Long {
        val calendar = Calendar.getInstance()
        // Only the first eight characters are read, as year, month and day. The month is lowered
        // by one because Calendar months start at zero, and the time of day is set to midnight.
        calendar[timeStr.substring(0, 4).toInt(), timeStr.substring(4, 6).toInt() - 1, timeStr.substring(6, 8).toInt(), 0, 0] =
            0
        calendar[14] = 0
        return calendar.time.time
    }

    @JvmStatic
    fun daysSinceFirstLaunch(): Int {
        var del = 0
        val firstCreate = Prefs.getLong("pbn_first_create", 0)
        if (firstCreate == 0L) {
            del = 0
        } else {
            val calendar1 = Calendar.getInstance()
            calendar1.setTimeInMillis(firstCreate)
            val calendar2 = Calendar.getInstance()
            // both calendars moved to the start of their day
            calendar1[11] = 0
            calendar1[12] = 0
            calendar1[13] = 0
            calendar1[14] = 0
            calendar2[11] = 0
            calendar2[12] = 0
            calendar2[13] = 0
            calendar2[14] = 0
            // Adding two hours before the integer division keeps a 23-hour gap between midnights
            // from rounding down: (23 h + 2 h) / 24 h gives 1.
            del = ((calendar2.time.time + 2 * 3600 * 1000 - calendar1.time.time) / (24 * 3600 * 1000)).toInt()
        }
        return if (del >= 0) del else 0
    }

    fun recordLaunch() {
        var delFirstLaunch: Long = 0
        val now = System.currentTimeMillis()
        if (Prefs.getLong("pbn_first_create", 0) == 0L) {
            Prefs.putLong("pbn_first_create", now)
            Prefs.putString("app_f_o_v", "1.8.13")
        }
        val curTime = System.currentTimeMillis()
        val lasttime = Prefs.getLong("app_cur_lunchtime", 0)
        Prefs.putLong("app_last_lunchtime", lasttime)
        Prefs.putLong("app_cur_lunchtime", curTime)
        var startTS: String;
        var endTS: String;
        var longTime: Long = 0
        var shortTime: Long = 0
        if (lasttime > 0 && Math.max(curTime, lasttime).also { longTime = it } != Math.min(
                curTime,
                lasttime
            ).also { shortTime = it }
        ) {
            startTS = formatTimestamp(longTime)
            endTS = formatTimestamp(shortTime)
            if (startTS.length == 14 && endTS.length == 14) {
                delFirstLaunch = (parseTimestamp(startTS) - parseTimestamp(endTS) + 2 * 3600 * 1000) / 86400000
            }
        }
        // A launch on a later calendar day than the previous one adds one to the count. An absent
        // key is read as 1, so the first increment stores 2.
        if (delFirstLaunch >= 1) {
            Prefs.putInt("app_real_use_day", Prefs.getInt("app_real_use_day", 1) + 1)
        }
    }
}
