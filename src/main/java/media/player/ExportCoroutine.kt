package media.player

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Exports [exporter]'s picture as a video to [outputPath]: loads the picture for its format,
 * prepares the encoder (PlaybackHandler.findFlag: the number of frames and whether the file
 * opened), then encodes one frame per coloured region in the order they were coloured, and the
 * encoder's ending frames, until it reports none left. The listener hears of it on the main thread:
 * start, each frame's progress, then complete (isSuccess set) or a failure with its code.
 */
class ExportCoroutine(
    private val exporter: VideoExporter,
    private val outputPath: String,
    private val listener: ProgressListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { listener.onStart() }
        var handler: PlaybackHandler? = null
        val failure: Pair<Int, String>? = try {
            withContext(Dispatchers.IO) {
                val mode = exporter.paintMode()
                val state = exporter.createLoader(mode).loadVideoData(exporter.paramsData, mode, exporter.config)
                val order = state.colorData?.coloredRegions ?: arrayListOf()
                val encoder = exporter.createHandler(mode).also { handler = it }
                val prepared = encoder.findFlag(state, outputPath)
                if (prepared == null || prepared.first <= 0 || !prepared.second) {
                    return@withContext Pair(ERROR_PREPARE, "encoder not prepared")
                }
                val total = prepared.first
                var left = total
                while (left > 0) {
                    ensureActive()
                    if (exporter.isCancelled) throw CancellationException("export cancelled")
                    // The region coloured at this step; past the last one, the ending frames.
                    val region = order.getOrElse(exporter.progress) { -1 }
                    left = encoder.findCode(state, region) ?: -1
                    if (left < 0) return@withContext Pair(ERROR_ENCODE, "frame not encoded")
                    exporter.progress++
                    val done = exporter.progress
                    withContext(Dispatchers.Main) { listener.onProgress(done, total) }
                }
                null
            }
        } catch (e: CancellationException) {
            handler?.onDestroy()
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(ERROR_LOAD, e.message ?: e.toString())
        }
        handler?.onDestroy()
        exporter.isSuccess = failure == null
        withContext(Dispatchers.Main) {
            if (failure == null) listener.onComplete() else listener.onFailure(failure.first, failure.second)
        }
    }

    companion object {
        const val ERROR_LOAD = 202
        const val ERROR_PREPARE = 203
        const val ERROR_ENCODE = 204
    }
}
