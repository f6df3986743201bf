/*
 * Reports that a picture's finish screen was shown, marking whether the picture is being completed
 * for the first time, and then saves that flag to its image event record so that later reports are
 * not marked first.
 */
package analytics3

import com.moloco.sdk.internal.services.usertracker.ScreenShowReport
import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope

class ShowFinishTracker(
    private val picId: String,
    private val source: String?,
    private val imgType: String,
) {
    suspend fun submit() {
        val data = AppComponents.lazyComponents.database().imageEventDao().findById(picId)
        // No report is sent for a picture that has no stored event record.
        if (data == null) {
            return
        }
        val eventName = "finish_scr"
        val isFirst = data.firstEnterComplete != true
        // This screen passes a fixed duration of 1f and does not measure it.
        ScreenShowReport.send(picId, source, eventName, isFirst, 1f, data.picType, imgType)

        if (isFirst) {
            data.firstEnterComplete = true
            AppComponents.lazyComponents.database().imageEventDao().update(data)
        }
    }
}
