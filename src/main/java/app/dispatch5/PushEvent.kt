package app.dispatch5

import alarm.AlarmManagerHelper
import alarm.AlarmUtils
import app.paint.PushHelper
import com.minovex.push.local.data.db.PushDatabase

/**
 * A local push task for one push event, run on the push worker thread (t_2.postToPushThread).
 * kind 2 cancels the event's scheduled push: its alarm and its row. Other kinds do nothing.
 */
class PushEvent(val eventId: String, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                // A failed cancel is recorded; a later schedule of the same event replaces it anyway.
                try {
                    val dao = PushDatabase.getInstance().pushDao()
                    val push = dao.getByEventId(eventId)
                    if (push != null) {
                        val context = AlarmManagerHelper.instance.context
                        AlarmUtils.cancelAlarm(context, AlarmUtils.buildIntent(context), push.b)
                        dao.deleteByEventId(eventId)
                        PushHelper.logDebug("cancel alarm. eventId = $eventId")
                    }
                } catch (t: Throwable) {
                    PushHelper.recordException(t)
                }
            }
        }
    }
}
