package app.sharing

import kotlinx.coroutines.CoroutineScope

/**
 * Exports the replay video of [exporter]'s picture (fill order [pathList]) to [outputPath]:
 * startVideoMaker builds the exporter on the first call and starts its export job, which reports
 * to the dialog's listener.
 */
class VideoExportTask(
    private val exporter: VideoExport,
    private val pathList: ArrayList<Int>,
    private val speed: Long,
    private val outputPath: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        exporter.startVideoMaker(pathList, speed, outputPath)
    }
}
