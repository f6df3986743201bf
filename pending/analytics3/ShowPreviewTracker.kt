package analytics3

import com.moloco.sdk.internal.services.usertracker.a_2
import data.json.AppComponents

class ShowPreviewTracker(
    private val picId: String,
    private val source: String,
    private val duration: Float,
    private val sessionId: String
) {
    fun track() {
        // Pictures with no stored record are skipped and nothing is saved.
        val data = AppComponents.get().database().eventTracker().findPic(picId)
        if (data == null) {
            return
        }
        val eventName = "preview_scr"
        // Null or false count as first entry; only stored true marks it seen.
        val isFirst = data.isFirstEnterPreview != true
        a_2.a(picId, source, eventName, isFirst, duration, data.picType, sessionId)

        if (isFirst) {
            data.isFirstEnterPreview = true
            AppComponents.get().database().eventTracker().updateImage(data)
        }
    }
}
