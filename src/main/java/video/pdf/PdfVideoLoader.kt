/*
 * Builds the PaintState used to replay a PDF-based coloring, from a ColorLoader and a GarraRex.
 * loadVideoData reads the brush size, color mode and line mode from the GarraRex, loads the
 * ColorData through the loader, and packs the colored regions into fillIndices. It then stores the
 * data's width and height in previousFillIndices. PdfVideoExporter passes both of these arrays to
 * its drawers.
 */
package video.pdf

import android.util.ArrayMap
import app.model.ColorSize
import app.paint2.PaintState
import anim.state.ParamsData
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import paint.loader.ColorLoader
import media.player.VideoLoader
import garrarex.GarraRex

class PdfVideoLoader(private val loader: ColorLoader) : VideoLoader(loader)  {

    override suspend fun loadColorData(
        videoData: ParamsData,
        colorSize: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode,
        paintMode: PaintMode
    ): ColorData {
        return loader.loadColorData(videoData, colorSize, colorMode, lineMode, paintMode)
    }

    override suspend fun loadVideoData(
        videoData: ParamsData,
        paintMode: PaintMode,
        data: GarraRex
    ): PaintState {
        val colorSize = data.brushConfig
        val colorMode = data.colorMode
        val lineMode = data.lineMode
        val colorData = loadColorData(
            videoData,
            colorSize,
            colorMode,
            lineMode,
            paintMode
        )
        val v = PaintState()
        v.colorData = colorData
        val coloredList = colorData.coloredRegions
        // With no coloredRegions, the state keeps only colorData; applyConfig and the colorMode
        // assignment are skipped.
        if (coloredList != null) {
            val fillColorSize = coloredList.size
            // region -> panel color, only used when there is no colored bitmap
            var regionGrayMap: ArrayMap<Int, Int>? = null
            // The layout depends on coloredBitmap. With one, there is a single entry per region
            // id. Without one, entries come in pairs of region id and panel color. For example,
            // regions [4, 7], with 7 colored 0xFF0000 and 4 absent from the panel, give [4, 0, 7,
            // 0xFF0000].
            val mapGray = if (colorData.coloredBitmap != null) {
                IntArray(fillColorSize)
            } else {
                val indices = IntArray(fillColorSize * 2)
                val map = ArrayMap<Int, Int>()
                colorData.colorPanel?.forEach { o ->
                    o.regions.keys.forEach {
                        // A region listed under several panel entries keeps the color of the last
                        // one, and a null color maps to 0.
                        map[it] = if (o.color != null) o.color!! else 0
                    }
                }
                regionGrayMap = map
                indices
            }
            coloredList.forEachIndexed { index, i ->
                val map = regionGrayMap
                if (map != null) {
                    mapGray[index * 2] = i
                    mapGray[index * 2 + 1] = map[i] ?: 0
                } else {
                    mapGray[index] = i
                }
            }
            v.fillIndices = mapGray
            // This array holds only the width and then the height, not fill indices.
            v.previousFillIndices = intArrayOf(
                colorData.w,
                colorData.h
            )

            applyConfig(v, data)

            // Because this is set after applyConfig, the GarraRex's color mode is the one that
            // remains.
            v.colorMode = data.colorMode
        }
        return v
    }
}
