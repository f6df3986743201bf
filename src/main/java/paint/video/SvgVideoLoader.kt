/*
 * Builds the PaintState for SVG video playback from color data loaded through the given
 * ColorLoader. loadColorData only delegates, and loadVideoData copies the color mode, filled
 * region indices, picture size and, for SVG data, every panel's regions into the new state.
 */
package paint.video

import anim.state.ParamsData
import app.model.ColorSize
import app.paint2.PaintState
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.svg.entity.SvgData
import paint.loader.ColorLoader
import media.player.VideoLoader
import garrarex.GarraRex

class SvgVideoLoader(
    private val colorLoader: ColorLoader
): VideoLoader(colorLoader) {

    override suspend fun loadVideoData(
        key: ParamsData,
        paintMode: PaintMode,
        videoData: GarraRex): PaintState {
        // The !! throws NullPointerException when the loader returns null.
        val colorData = loadColorData(
            key,
            videoData.brushConfig,
            videoData.colorMode,
            videoData.lineMode,
            paintMode)!!
        val videoData2 = PaintState()
        videoData2.colorData = colorData
        // When coloredRegions is null, the returned state carries only colorData.
        colorData.coloredRegions?.let {
            videoData2.colorMode = videoData.colorMode
            val fillIndices = IntArray(it.size)
            for (i in fillIndices.indices) {
                fillIndices[i] = it[i]
            }
            videoData2.fillIndices = fillIndices
            // previousFillIndices holds the picture width and height, for example [1024, 768], and
            // VideoEncoderWrapper passes it to both the drawer and the encoder.
            videoData2.previousFillIndices = intArrayOf(colorData.w,
                    colorData.h)

            applyConfig(videoData2, videoData)

            if (colorData is SvgData) {
                val colorPanel = colorData.colorPanel
                if (colorPanel != null) {
                    for (p in colorPanel) {
                        // Panels are merged in order, so when a key appears in several panels, the
                        // last panel wins.
                        videoData2.regions.putAll(p.regions)
                    }
                }
            }
        }
        return videoData2
    }

    override suspend fun loadColorData(
        key: ParamsData,
        size: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode,
        paintMode: PaintMode
    ): ColorData? {
        return colorLoader.loadColorData(key, size, colorMode, lineMode, paintMode)
    }
}
