/*
 * Finds which fill region lies under a touch point and prepares a per-region bitmap for PDF
 * pictures. findRegionAt gets a search radius from the overridable computeFillRadius. It then
 * tests SVG region paths against growing squares, or hands other modes to findRegionInRadius,
 * which reads region ids from PDF region-bitmap pixels in square rings around the point.
 * fillRegionBitmap works on its own and attaches a fresh bitmap to one PDF region.
 */
package app.paint4

import android.graphics.Bitmap
import android.graphics.Region
import com.minovex.paintcolor.FillColor
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ColorOfPanel
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo

open class RegionFiller {

    /**
     * 0 divided by a Float gives 0, -0 or NaN, and each becomes 0 through toInt, so this version
     * returns 0 for every input; only an override gives a larger radius.
     */
    open fun computeFillRadius(bitmapWidth: Float, x: Float, data: ColorData):Int {
        val screenXDiff =  x
        val diff = (0 / screenXDiff).toInt()
        return kotlin.math.min(diff, 0)
    }

    /**
     * find region by current x and y and current transformation
     * @param x current position x
     * @param y current position y
     * @param data color data of the picture
     * @param regions all regions of the picture
     */
    fun findRegionAt(
        x: Int,
        y: Int,
        bitmapWidth: Float,
        mouseX: Float,
        data: ColorData,
        regions: ArrayList<RegionInfo>
    ): RegionInfo? {
        // With a radius of 0, the SVG loop below never runs and the result is null, while other
        // modes check only the pixel at (x, y).
        val r = computeFillRadius(bitmapWidth, mouseX, data)
        return when(data.paintMode) {
            PaintMode.SVG -> {
                if (data !is SvgData) {
                    return null
                }
                var region: RegionInfo? = null
                val newR: Region = Region()
                val r1 = Region()
                // For each i, the clip square spans x-i..x+i by y-i..y+i, and setPath is true when
                // the path overlaps it. The first region in list order wins, so nearness is only
                // resolved to the step of i.
                for (i in 1..r) {
                    r1[x - i, y - i, x + i] = y + i
                    for (r in regions) {
                        val filling = r?.filling == true
                        val filled = r?.filled == true
                        // Regions that are already filled or being filled are skipped, as are
                        // non-SVG regions; inside this loop, r hides the radius.
                        if (filled || filling || r !is SvgRegionInfo) {
                            continue
                        }
                        val path = r.path
                        val setPath = path != null && newR.setPath(path, r1)
                        if (setPath) {
                            region = r
                            break
                        }
                    }
                    if (region != null) {
                        break
                    }
                }
                region
            }
            else -> {
                findRegionInRadius(x,y,r,data, regions)
            }
        }
    }

    /**
     * find region by radius
     * @param x current x
     * @param y current y
     * @param radius search radius
     * @param data color data holding the region bitmap
     * @param regions all regions of the picture
     */
    open fun findRegionInRadius(
        x: Int,
        y: Int,
        radius: Int,
        data: ColorData,
        regions: ArrayList<RegionInfo>
    ): RegionInfo? {
        if (radius < 0) {
            return null
        }
        var r: RegionInfo? = null
        // Ring n is the border of the square at distance n, clamped to 0..data.w and 0..data.h.
        // For example, radius 1 at (5, 5) checks (5, 5) first, then the eight pixels from (4, 4)
        // to (6, 6).
        loop@ for (n in 0..radius) {
            val minX = kotlin.math.max(0, x - n)
            val maxX = kotlin.math.min(data.w, x + n)
            val minY = kotlin.math.max(0, y - n)
            val maxY = kotlin.math.min(data.h, y + n)
            // A ring is empty when the point lies more than n outside 0..data.w or 0..data.h, and
            // such rings are skipped.
            if (minX > maxX) {
                continue
            }
            for (pdfX in minX..maxX) {
                if (minY > maxY) {
                    continue@loop
                }
                for (pdfY in minY..maxY) {
                    // only scan around
                    if (pdfX != minX && pdfX != maxX && pdfY != minY && pdfY != maxY) {
                        continue
                    }
                   // Only PdfBaseData supplies colors, so for any other data this method returns
                   // null. The alpha byte is masked off so the RGB value can be compared with
                   // region.b, and coordinates outside the bitmap give no color.
                   var  color = if (data is PdfBaseData){
                        val regionBitmap = data.regionBitmap
                        if (regionBitmap != null && !regionBitmap.isRecycled
                            && pdfX >= 0 && pdfX < regionBitmap.width
                            && pdfY >= 0 && pdfY < regionBitmap.height
                        ) {
                            regionBitmap.getPixel(pdfX, pdfY) and 0xffffff
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    if (color == null) {
                        continue
                    }

                    for (region in regions) {
                        val filled = region?.filled == true
                        if (filled) {
                            continue
                        }
                        // The first unfilled region whose b equals the color ends all three loops
                        // through break@loop.
                        if (region != null && region.b == color) {
                            r = region
                            break@loop
                        }
                    }
                }
            }
        }
        return r
    }
    companion object {
        @JvmStatic
        fun fillRegionBitmap(region: RegionInfo, colorData: ColorData) {
            // Returns without work unless both objects are PDF types and the region rectangle has
            // positive width and height.
            if (colorData !is PdfBaseData || region !is PdfRegionInfo || region.sRectF.width() <= 0 || region.sRectF.height() <= 0) {
                return
            }
            val regionBitmap = colorData.regionBitmap
            if (regionBitmap == null || regionBitmap.isRecycled) {
                return
            }
            // Each side is rounded down and then increased by one, so a 10.6 by 4.2 rectangle
            // gives an 11 by 5 bitmap, cleared to transparent.
            val bitmap = Bitmap.createBitmap(
                region.sRectF.width().toInt() + 1,
                region.sRectF.height().toInt() + 1,
                Bitmap.Config.ARGB_8888
            )
            bitmap.eraseColor(0)
            region.bitmap = bitmap
            val index: Int = region.n
            val colorPanel: ArrayList<ColorOfPanel>? = colorData.colorPanel
            // A null panel gives color 0, while an index outside the panel throws from get.
            val color: Int = colorPanel?.get(index)?.color ?: 0
            FillColor.updateRippleBitmap(
                color,
                region.getRectArray(),
                region.b,
                colorData.w,
                colorData.regionBitmap,
                colorData.coloredBitmap,
                bitmap
            )
        }
    }
}
