package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Sets and cancels the system alarms of local pushes. Each push's alarm is a broadcast
 * PendingIntent whose request code is the push's id, so one id has at most one alarm.
 */
object AlarmUtils {
    const val ACTION_LOCAL_PUSH = "com.minovex.push.action.LOCAL_PUSH"
    const val EXTRA_PUSH_ID = "push_id"

    /** The broadcast a local push alarm sends, addressed to this app only. */
    @JvmStatic
    fun buildIntent(context: Context): Intent {
        return Intent(ACTION_LOCAL_PUSH).setPackage(context.packageName)
    }

    /** Cancels the alarm set for [id] with this intent, if there is one. */
    @JvmStatic
    fun cancelAlarm(context: Context, intent: Intent, id: Int) {
        val pendingIntent = PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
        pendingIntent.cancel()
    }

    /** Sets the alarm for push [id] at [triggerAtMillis]; the broadcast carries the id. */
    @JvmStatic
    fun setAlarm(context: Context, id: Int, intent: Intent, triggerAtMillis: Long) {
        intent.putExtra(EXTRA_PUSH_ID, id)
        val pendingIntent = PendingIntent.getBroadcast(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
}
