/*
 * Reports that a picture's coloring screen was shown, marking whether it is the first visit, then
 * stores that first visit in the picture's image event record. It runs either by calling track()
 * or as a suspend function of a CoroutineScope, which it ignores.
 */
package analytics3

import com.moloco.sdk.internal.services.usertracker.ScreenShowReport
import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope

class ShowColoringTracker(
    private val picId: String,
    private val source: String?,
    private val duration: Float,
    private val imgType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    suspend fun track() {
        val data = AppComponents.lazyComponents.database().imageEventDao().findById(picId)
        // A picture without a stored event record is neither reported nor saved.
        if (data == null) {
            return
        }
        val eventName = "coloring_scr"
        // Both null and false count as not yet visited.
        val isFirst = data.firstEnterColor != true
        ScreenShowReport.send(picId, source, eventName, isFirst, duration, data.picType, imgType)

        if (isFirst) {
            data.firstEnterColor = true
            AppComponents.lazyComponents.database().imageEventDao().update(data)
        }
    }
}
