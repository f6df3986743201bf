package analytics3

import com.moloco.sdk.internal.services.usertracker.a_2
import data.json.AppComponents

class ShowLoadingTracker(
    private val picId: String,
    private val source: String,
    private val duration: Float,
    private val sessionId: String
) {
    fun track() {
        val data = AppComponents.get().database().eventTracker().findPic(picId)
        // Pictures with no stored record are not tracked, and nothing is saved.
        if (data == null) {
            return
        }
        val eventName = "loading_scr"
        // Null or false both count as first; only a stored true marks it seen.
        val isFirst = data.isFirstLoading != true
        a_2.a(picId, source, eventName, isFirst, duration, data.picType, sessionId)

        if (isFirst) {
            data.isFirstLoading = true
            AppComponents.get().database().eventTracker().updateImage(data)
        }
    }
}
