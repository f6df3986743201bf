package app.paint4

import anim.state.ParamsData
import app.model.ColorSize
import app.vector.VectorColorRenderer
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import paint.loader.ColorLoader

/**
 * The colouring screen's loader of a vector picture: the vector data as VectorColorRenderer reads
 * it (the replay's loader, which starts from a blank picture), with the regions already coloured
 * filled in, as the screen's other loaders fill them.
 */
class VectorColorLoader : ColorLoader {
    override suspend fun loadColorData(
        data: ParamsData,
        size: ColorSize?,
        colorMode: ColorMode,
        mLineMode: LineMode,
        mPaintMode: PaintMode
    ): ColorData = VectorColorRenderer().loadColorData(data, size, colorMode, mLineMode, mPaintMode).apply { preFill() }
}
