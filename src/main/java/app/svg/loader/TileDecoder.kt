package app.svg.loader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import app.bitmap.BitmapPool
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import paint.region.PaintRegion

/**
 * Draws one tile of an SVG picture: the tile's part of the picture at the tile's scale
 * (paintModeAlpha), with the lines, the filled regions in their colours and, in the grey mode,
 * the unfilled ones in grey. Sets the tile's matrix and the regions it holds.
 */
class TileDecoder(val colorData: SvgData) {

    var bitmapPool: BitmapPool? = null

    /** The coloured picture as a shader, for regions painted from it. */
    val shaderLazy: Lazy<BitmapShader?> = lazy {
        colorData.coloredBitmap?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
    }

    fun decode(tile: PaintRegion): Bitmap? {
        val bounds = tile.regionBound ?: return null
        val scale = tile.paintModeAlpha
        val width = (bounds.width() * scale).toInt().coerceAtLeast(1)
        val height = (bounds.height() * scale).toInt().coerceAtLeast(1)
        val bitmap = bitmapPool?.obtain(width, height, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val matrix = Matrix().apply {
            setTranslate(-bounds.left, -bounds.top)
            postScale(scale, scale)
        }
        tile.matrix = matrix
        val regions = colorData.allRegions.filterTo(ArrayList<RegionInfo>()) { RectF.intersects(it.sRectF, bounds) }
        tile.innerRegionList = regions
        val canvas = Canvas(bitmap)
        canvas.setMatrix(matrix)
        val paint = Paint().apply { isAntiAlias = true; isFilterBitmap = true }
        bitmap.eraseColor(Color.WHITE)
        val colored = colorData.coloredBitmap?.takeIf { !it.isRecycled }
        if (colorData.colorMode == ColorMode.GRAY) {
            paint.colorFilter = grayColorFilter
            for (region in regions) drawRegion(canvas, region, paint, colored)
            paint.colorFilter = null
        }
        val layer = canvas.saveLayer(bounds, null)
        if (colorData.mLineMode == LineMode.LINE_COLORED && colored != null) {
            canvas.drawBitmap(colored, 0f, 0f, paint)
        } else {
            canvas.drawColor(Color.BLACK)
        }
        paint.color = Color.TRANSPARENT
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawPath(colorData.mTotalBlockPath, paint)
        paint.xfermode = null
        canvas.restoreToCount(layer)
        for (region in regions) {
            if (region.filled == true) drawRegion(canvas, region, paint, colored)
        }
        return bitmap
    }

    private fun drawRegion(canvas: Canvas, region: RegionInfo, paint: Paint, colored: Bitmap?) {
        if (region !is SvgRegionInfo) return
        val path = region.path ?: return
        paint.shader = if (colored != null) shaderLazy.value else null
        paint.color = region.color ?: return
        canvas.drawPath(path, paint)
        paint.shader = null
    }

    companion object {
        /** Turns colours into their grey. */
        val grayColorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }
}
