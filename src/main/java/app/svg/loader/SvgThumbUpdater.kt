/*
 * Builds a thumbnail for an SvgData coloring, saves it to the given file and returns it. The line
 * mode picks what is drawn: the finished colored bitmap, the default tiles covered by a region
 * mask, or the default tiles alone. outputBitmap and maskBitmap stay cached between calls and are
 * rebuilt only when missing or recycled. The output keeps the SVG's aspect ratio; for example, w
 * 1000, h 1500 and baseWidth 300 give 300 by 450 through integer division.
 */
package app.svg.loader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.image2.IoUtils
import app.paint4.BitmapRenderer
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import java.io.File
import kotlinx.coroutines.delay

/**
 * One instance keeps its bitmaps and paint between renderBitmap calls, so later thumbnails are
 * drawn into the same buffers.
 */
class SvgThumbUpdater : BitmapRenderer {
    @Volatile
    var outputBitmap: Bitmap? = null

    /**
     * Built only when absent or recycled, so later calls reuse the mask drawn from the first
     * SvgData's regions and size.
     */
    @Volatile
    var maskBitmap: Bitmap? = null
    /**
     * Shared paint whose color and xfermode are changed while the mask is built and drawn, so its
     * state carries from call to call.
     */
    val paint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    }

    /**
     * The references are not cleared, but renderBitmap checks isRecycled, so a render after
     * release creates fresh bitmaps.
     */
    override fun release() {
        outputBitmap?.recycle()
        maskBitmap?.recycle()
    }


    /**
     * Scales the canvas so defaultSize units span the output width; defaultSize 1000 on a
     * 300-pixel bitmap gives 0.3. It then draws each live tile at its bound's top-left corner. It
     * returns without drawing when defaultSize is null, and it leaves the scale on the canvas.
     */
    suspend fun drawDefaultBitmap(canvas: Canvas, outputBitmap: Bitmap, colorData: SvgData) {
        val size = colorData.defaultSize ?: return
        val ratio = outputBitmap.width / size.toFloat()
        canvas.scale(ratio, ratio) // 图片放大
        // Only checked for null, to decide whether to wait.
        var tile = colorData.defaultTiles?.firstOrNull {
            it.bitmapReady  // 等切片
        }
        if (tile != null) {
            // 有就绪切片时先延迟再绘制
            delay(500)
        }
        colorData.defaultTiles?.forEach { tile ->
            val bitmap = tile.regionBitmap
            if (bitmap != null && !bitmap.isRecycled) {
                val bounds = tile.regionBound
                if (bounds == null) {
                    // A tile without bounds is skipped and the loop moves on to the next tile.
                    return@forEach
                }
                canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint)
            }
        }
    }

    override suspend fun renderBitmap(
        file: File,
        baseWidth: Int,
        baseHeight: Int,
        lineMode: LineMode,
        colorData: ColorData
    ): Bitmap? {
        // Other ColorData types get the cached bitmap back unchanged, which may be null.
        if (colorData !is SvgData) {
            return outputBitmap
        }
        if (outputBitmap == null || outputBitmap!!.isRecycled) {
            outputBitmap =
                Bitmap.createBitmap(
                    baseWidth,
                    colorData.h * baseWidth / colorData.w,
                    Bitmap.Config.RGB_565
                )
        }
        // Cleared on each call so the previous thumbnail does not show through.
        outputBitmap?.eraseColor(Color.TRANSPARENT)
        outputBitmap?.let { bitmap ->
            if ((lineMode == LineMode.LINE_NONE)) {
                //画填完的图
                val ratio = bitmap.width / colorData.w.toFloat()
                val canvas = Canvas(bitmap)
                canvas.scale(ratio, ratio)
                colorData.coloredBitmap?.let {
                    if (!it.isRecycled) {
                        canvas.drawBitmap(it, 0f, 0f, paint)
                    }
                }
                IoUtils.saveBitmap(bitmap, file)
                return outputBitmap
            } else if ((lineMode == LineMode.LINE_NORMAL && colorData.mLineMode == LineMode.LINE_COLORED)) {
                val canvas = Canvas(bitmap)
                // save and restore stop the tile scale from applying to the mask, which is drawn
                // in output pixels at 0,0.
                canvas.save()
                drawDefaultBitmap(canvas, bitmap, colorData)
                canvas.restore()
                //画mask,两个颜色
                if (maskBitmap == null || maskBitmap!!.isRecycled) {
                    maskBitmap =
                        Bitmap.createBitmap(
                            baseWidth,
                            colorData.h * baseWidth / colorData.w,
                            Bitmap.Config.ARGB_8888
                        )
                    val bitmap = maskBitmap!!
                    val maskCanvas = Canvas(bitmap)
                    val iPath = Path()
                    colorData.allRegions.forEach {
                        if (it is SvgRegionInfo) {
                            iPath.addPath(it.path!!)
                        }
                    }
                    // An offscreen layer makes SRC_IN combine only with the black fill drawn just
                    // below it.
                    val layerId =
                        maskCanvas.saveLayer(
                            0f,
                            0f,
                            maskCanvas.width.toFloat(),
                            maskCanvas.height.toFloat(),
                            null
                        )
                    maskCanvas.drawColor(Color.BLACK)
                    paint.color = Color.TRANSPARENT
                    // SRC_IN with a transparent source clears each pixel the path covers, so
                    // regions become holes and black stays outside them.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    val ratio = maskCanvas.width / colorData.w.toFloat()
                    maskCanvas.scale(ratio, ratio)
                    maskCanvas.drawPath(iPath, paint)
                    // Reset so later draws with this paint blend normally.
                    paint.xfermode = null
                    maskCanvas.restoreToCount(layerId)
                }
                // Restores full alpha after the transparent color set above; without it the mask
                // bitmap would be drawn invisible.
                paint.color = Color.WHITE
                canvas.drawBitmap(maskBitmap!!, 0f, 0f, paint)
                IoUtils.saveBitmap(bitmap, file)
                // Leaves only the let block; the function still returns outputBitmap below.
                return@let
            } else {
                val canvas = Canvas(bitmap)
                drawDefaultBitmap(canvas, bitmap, colorData)
                IoUtils.saveBitmap(bitmap, file)
                return@let
            }
        }
        return outputBitmap
    }
}
