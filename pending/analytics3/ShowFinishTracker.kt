package analytics3

import com.moloco.sdk.internal.services.usertracker.a_2
import data.json.AppComponents

class ShowFinishTracker(
    private val picId: String,
    private val source: String,
    private val sessionId: String,
) {
    fun track() {
        val data = AppComponents.get().database().eventTracker().findPic(picId)
        if (data == null) {
            return
        }
        val eventName = "finish_scr"
        // Null or false both count as a first entry; only a stored true marks it seen.
        val isFirst = data.isFirstEnterComplete != true
        // This screen has no duration, so a fixed 1f is passed.
        a_2.a(picId, source, eventName, isFirst, 1f, data.picType, sessionId)

        if (isFirst) {
            data.isFirstEnterComplete = true
            AppComponents.get().database().eventTracker().updateImage(data)
        }
    }
}
