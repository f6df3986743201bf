/*
 * Decodes one tile's bitmap off the main thread, then asks the view to redraw. run() switches to
 * the IO dispatcher and decodes the tile's clip rectangle into the tile, logging time and size
 * when debugging is enabled. Back on the caller's context, it resets the tile's flag and
 * invalidates the view.
 */
package app.paint.layers

import com.minovex.paintcolor.pdf.entity.PdfData
import debug.DebugConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogUtils as DebugLog
import paint.region.PaintRegion

internal class LoadTileCoroutine(
    private val data: PdfData,
    private val tile: PaintRegion,
    private val view: PdfLineView
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // If the decoder or the clip bound is null, nothing is decoded, but the flag reset and
            // invalidate below still run.
            data.decoder?.let { decoder ->
                tile.clipBound?.let { rect ->
                    val start = System.currentTimeMillis()
                    tile.regionBitmap = decoder.decodeRegion(tile.paintMode, rect)
                    if (DebugConfig.enabled) {
                        DebugLog.log(
                            "decodeRegion",
                            "decodeRegion",
                            "time: ${System.currentTimeMillis() - start}",
                            view.sWidth,
                            tile.regionBitmap?.width,
                            tile.regionBitmap?.height,
                            tile.regionBitmap?.allocationByteCount
                        )
                    }
                }
            }
        }
        tile.bitmapReady = false
        view.invalidate()
    }
}
