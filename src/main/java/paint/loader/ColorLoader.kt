package paint.loader

import anim.state.ParamsData
import app.model.ColorSize
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData

/**
 * Reads a picture's files into its ColorData; one implementation per picture format.
 */
interface ColorLoader {
    suspend fun loadColorData(
        data: ParamsData,
        size: ColorSize?,
        colorMode: ColorMode,
        mLineMode: LineMode,
        mPaintMode: PaintMode
    ): ColorData
}
