/*
 * Reports that a picture's loading screen was shown, using the picture's firstLoading flag to mark
 * whether this is its first load, and sets that flag once it has been sent. Calling it as a
 * suspend function of a CoroutineScope runs track() and ignores the scope.
 */
package analytics3

import com.moloco.sdk.internal.services.usertracker.ScreenShowReport
import data.json.AppComponents
import kotlinx.coroutines.CoroutineScope

class ShowLoadingTracker(
    private val picId: String,
    private val source: String?,
    private val duration: Float,
    private val imgType: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = track()

    suspend fun track() {
        val data = AppComponents.lazyComponents.database().imageEventDao().findById(picId)
        if (data == null) {
            return
        }
        val eventName = "loading_scr"
        // A flag that is null is treated like false.
        val isFirst = data.firstLoading != true
        ScreenShowReport.send(picId, source, eventName, isFirst, duration, data.picType, imgType)

        // The record is written only on the first report.
        if (isFirst) {
            data.firstLoading = true
            AppComponents.lazyComponents.database().imageEventDao().update(data)
        }
    }
}
