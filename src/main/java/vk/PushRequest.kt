package vk

import app.push.data.LocalPushData
import com.minovex.push.local.data.db.NotificationContentEntity

/**
 * A local push to schedule: its push row ([localData], the alarm) and what it shows ([contents],
 * by contentId). Built with [PushRequestBuilder]; DispatchRunnable2 (task 12) stores and sets it.
 */
class PushRequest(
    @JvmField val localData: LocalPushData,
    @JvmField val contents: MutableMap<String, NotificationContentEntity>,
) {
    override fun toString(): String {
        return "PushRequest{localData=$localData, contents=${contents.keys}}"
    }

    class PushRequestBuilder {
        private var repeat = false
        private var contents: MutableMap<String, NotificationContentEntity> = HashMap()
        private var contentKey: String? = null
        private var triggerTime = 0L
        private var intervalMillis = 0L
        private var extras: MutableMap<String, String>? = null

        /** A repeating push fires every [setIntervalMillis] without end. */
        fun setRepeat(repeat: Boolean) = apply { this.repeat = repeat }

        fun setContents(contents: MutableMap<String, NotificationContentEntity>) = apply { this.contents = contents }

        /** The push's type, stored as its eventId, e.g. "1002". */
        fun setContentKey(contentKey: String) = apply { this.contentKey = contentKey }

        fun setTriggerTime(triggerTime: Long) = apply { this.triggerTime = triggerTime }

        fun setIntervalMillis(intervalMillis: Long) = apply { this.intervalMillis = intervalMillis }

        fun setExtras(extras: MutableMap<String, String>) = apply { this.extras = extras }

        fun build(): PushRequest {
            val data = LocalPushData()
            data.c = System.currentTimeMillis()
            data.d = triggerTime
            data.g = contentKey
            // -1 repeats without end (PushDao.getInfiniteRepeatPushes), 0 fires once.
            data.h = if (repeat) -1 else 0
            data.i = intervalMillis
            data.k = ArrayList(contents.keys)
            data.l = extras
            return PushRequest(data, contents)
        }
    }
}
