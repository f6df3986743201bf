/*
 * Loads SVG colouring data through doLoad, then prepares it for painting. All SvgRegionInfo paths
 * are merged into one path stored as mTotalBlockPath. A blank bitmap sized to the picture is then
 * attached as mInBitmap before resetInBitmap is called.
 */
package app.galnevel

import android.graphics.Bitmap
import android.graphics.Path
import anim.state.ParamsData
import app.model.ColorSize
import app.svg.loader.SvgDataLoader
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo

class GalneVelLoader : SvgDataLoader() {

    override suspend fun loadColorData(
        params: ParamsData,
        size: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode,
        paintMode: PaintMode,
    ): SvgData {
        val data = doLoad(params, size, colorMode, lineMode)
        // 用可填涂区域创建一个path
        val basePath = Path()
        data.allRegions.forEach {
            if (it is SvgRegionInfo) {
                // Throws if an SvgRegionInfo has a null path.
                basePath.addPath((it.path!!))
            }
        }
        data.mTotalBlockPath = basePath

        // 存储当前已上色区域
        val hisBitmap =
            Bitmap.createBitmap(data.w, data.h, Bitmap.Config.ARGB_8888)
        // ARGB_8888 uses 4 bytes per pixel, so a 1000×1000 picture needs about 4 MB.
        data.mInBitmap = hisBitmap
        data.resetInBitmap()
        return data
    }

}
