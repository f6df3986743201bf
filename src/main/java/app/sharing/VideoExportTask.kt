package app.sharing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Exports the replay video of [exporter]'s picture (fill order [pathList]) to [outputPath]. No
 * video encoder is built here (video/pdf, paint/video and the native encoder are held in
 * pending/), so the export reports a failure to the dialog's listener on the main thread, and the
 * dialog shows its "save failed" message.
 */
class VideoExportTask(
    private val exporter: VideoExport,
    private val pathList: ArrayList<Int>,
    private val speed: Long,
    private val outputPath: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            exporter.listener?.onFailure()
        }
    }
}
