package media.player

import anim.state.ParamsData
import app.model.ColorSize
import app.paint2.PaintState
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import garrarex.GarraRex
import paint.loader.ColorLoader

/**
 * Reads a picture for its replay video: one subclass per format (video/pdf PdfVideoLoader for PDF
 * and vector data, paint/video SvgVideoLoader for SVG), each over the format's colour loader.
 */
abstract class VideoLoader(colorLoader: ColorLoader) {

    /** The picture's data and fill order, ready for the encoder. */
    abstract suspend fun loadVideoData(key: ParamsData, paintMode: PaintMode, videoData: GarraRex): PaintState

    abstract suspend fun loadColorData(
        key: ParamsData,
        size: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode,
        paintMode: PaintMode
    ): ColorData?

    /** The video's settings on the state: its colour mode and the ending picture. */
    fun applyConfig(state: PaintState, config: GarraRex) {
        state.colorMode = config.colorMode
        state.bitmap = config.bitmap
    }
}
