package analytics3

import com.moloco.sdk.internal.services.usertracker.a_2
import data.json.AppComponents

class ShowColoringTracker(
    private val picId: String,
    private val source: String,
    private val duration: Float,
    private val sessionId: String
) {
    fun track() {
        val data = AppComponents.get().database().eventTracker().findPic(picId)
        if (data == null) {
            return
        }
        val eventName = "coloring_scr"
        // Null or false both count as a first entry; only a stored true marks it seen.
        val isFirst = data.isFirstEnterColor != true
        a_2.a(picId, source, eventName, isFirst, duration, data.picType, sessionId)

        // Persist the flag so later entries report false.
        if (isFirst) {
            data.isFirstEnterColor = true
            AppComponents.get().database().eventTracker().updateImage(data)
        }
    }
}
