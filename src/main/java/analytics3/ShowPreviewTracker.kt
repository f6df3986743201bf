/*
 * Reports that a picture's preview screen was shown, marking whether it is the first preview, then
 * sets firstEnterPreview in the picture's event record. It can be called as track() or run as a
 * suspend function that takes a CoroutineScope and does not use it.
 */
package analytics3

import com.moloco.sdk.internal.services.usertracker.ScreenShowReport
import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope

class ShowPreviewTracker(
    private val picId: String,
    private val source: String?,
    private val duration: Float,
    private val imgType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    suspend fun track() {
        val data = AppComponents.lazyComponents.database().imageEventDao().findById(picId)
        // If the event record is missing, nothing is reported or updated.
        if (data == null) {
            return
        }
        val eventName = "preview_scr"
        val isFirst = data.firstEnterPreview != true
        ScreenShowReport.send(picId, source, eventName, isFirst, duration, data.picType, imgType)

        // Later previews still send a report, with isFirst false, but write nothing.
        if (isFirst) {
            data.firstEnterPreview = true
            AppComponents.lazyComponents.database().imageEventDao().update(data)
        }
    }
}
