/*
 * Chooses which unfilled colour region a tap at bitmap coordinates belongs to, by overriding two
 * RegionFiller hooks. computeFillRadius turns the zoom into a search radius in bitmap pixels, and
 * findRegionInRadius uses that radius. It first tries the region under the exact pixel, then
 * probes outward in rings among candidates whose rectangles reach the search square. Region ids
 * come from getPixelRegionId, which only answers for PdfBaseData.
 */
package app.beltavo

import android.graphics.RectF
import app.paint4.RegionFiller
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.pdf.entity.PdfBaseData

internal class RegionFinder : RegionFiller() {

    override fun computeFillRadius(baseSize: Float, move: Float, colorData: ColorData): Int {
        // Zoom is move relative to baseSize: move 600 over baseSize 300 gives 2.
        val zoomLevel = move/baseSize
        val scale = 375F / colorData.w * zoomLevel
        // pixels is a piecewise cubic in zoomLevel. The branches are tested in order, so 6 <
        // zoomLevel <= 10 falls to the last else, and above 15 the value is fixed at 82.
        val pixels =
            if(zoomLevel<=2){
                0.072531015F*zoomLevel*zoomLevel*zoomLevel + ((-0.21759306F)*zoomLevel*zoomLevel + (2.645062F*zoomLevel + 7.5F))
            }else if(zoomLevel<=3){
                1.137345F*zoomLevel*zoomLevel*zoomLevel + ((-6.6064763F)*zoomLevel*zoomLevel + (15.422829F*zoomLevel + (-1.0185112F)))
            }else if(zoomLevel<=4){
                (-2.6219106F)*zoomLevel*zoomLevel*zoomLevel + (27.226824F*zoomLevel*zoomLevel + ((-86.07707F)*zoomLevel + 100.48139F))
            }else if(zoomLevel<=6){
                0.8966005F*zoomLevel*zoomLevel*zoomLevel + ((-14.99531F)*zoomLevel*zoomLevel + (82.81146F*zoomLevel + (-124.70332F)))
            }else if(zoomLevel>10){
               if(zoomLevel<=15){
                   (-0.037503723F)*zoomLevel*zoomLevel*zoomLevel + (1.6876675F*zoomLevel*zoomLevel + (-15.977419F*zoomLevel + 68.51117F))
               }else{
                   (-126.57506f)+208.57507f
               }
            }else{
                (-0.04841191F)*zoomLevel*zoomLevel*zoomLevel + (2.014913F*zoomLevel*zoomLevel + ((-19.249876F)*zoomLevel + 79.41936F))
            }

        // Adds 10, divides by scale and truncates toward zero. At zoomLevel 1 with w 750, pixels
        // is about 10 and scale is 0.5, so the radius is about 40. A zero w or baseSize makes
        // scale infinite and the result 0.
        return ((pixels + 10) / scale).toInt()
    }

    /**
     * Returns null when neither the tapped pixel nor any probe matches a candidate region.
     */
    override fun findRegionInRadius(
        x: Int, y: Int, radius: Int, colorData: ColorData, regions: ArrayList<RegionInfo>
    ): RegionInfo? {
        var targetBlock: RegionInfo? = null

        // 按照指向的区域
        val centerColor = getPixelRegionId(x, y, colorData)

        // This direct-hit path skips only filled regions; it ignores sRectF and the filling flag,
        // so a region still being filled can be returned here.
        if (centerColor != null) {
            // 如果按到了，并且能找到对应的 block ，直接返回这个
            for (block in regions) {
                if (block?.filled == true) {
                    continue
                }
                if (block?.b == centerColor) {
                    return block
                }
            }
        }

        // 首先缩小搜索区域
        val area = RectF(
            (x - radius).toFloat(),
            (y - radius).toFloat(),
            (x + radius).toFloat(),
            (y + radius).toFloat()
        )
        // Candidates leave out null, filled and filling regions and keep those whose sRectF meets
        // the square of half-side radius around the tap; with no candidates the ring search is
        // skipped.
        val targetBlocks = ArrayList<RegionInfo>()
        for (block in regions) {
            if (block == null || block.filled == true || block.filling == true) {
                continue
            }

            if (RectF.intersects(block.sRectF, area)) {
                targetBlocks.add(block)
            }
        }

        // 搜索区域
        val w = colorData.w
        val h = colorData.h
        val xs = arrayOf(-1, 1)
        val ys = arrayOf(-1, 1)
        var sss: Float
        var s: Int
        var regionId: Int?
        var lastRegionId = -1
        // These two hold the most recent distinct ids that matched no candidate, so repeated
        // probes over the same neighbouring regions do not rescan targetBlocks.
        var secondLastRegionId = -1
        if (targetBlocks.isNotEmpty()) {
            // sqrt(2) / 2
            val c = 0.7071068f

            // Runs steps 1, 3, 5 and so on up to radius; radius 4 probes steps 1 and 3, and a
            // radius below 1 probes nothing.
            for (step in 1..radius step 2) {
                // Diagonal offset per axis, so each diagonal probe lies about step pixels from the
                // tap. Step 3 gives 2.12, and for a tap at (10, 10) the diagonal probes truncate
                // to (7, 7), (7, 12), (12, 7) and (12, 12).
                sss = c * step

                // 左上角 , 左下角 , 右上角 , 右下角
                for (xf in xs) for (yf in ys) {

                    // 上下左右
                    if (xf == -1) {
                        // With xf -1 the two passes probe left and then right on row y. With xf 1
                        // they probe column x above and then below, so each step visits four axis
                        // points and four diagonal points.
                        s = if (yf == -1) x - step else x + step
                        if (s in 0 until w && y >= 0 && y < h) {
                            regionId = getPixelRegionId(s, y, colorData)
                            if (regionId != null && lastRegionId != regionId && secondLastRegionId != regionId) {
                                // 找到了另一个目标颜色，那就要返回了
                                for (block in targetBlocks) {
                                    if (block?.filled == true) {
                                        continue
                                    }
                                    if (block?.b == regionId) {
                                        return block
                                    }
                                }

                                // Reached only when the id belongs to no unfilled candidate; the
                                // older remembered id is shifted out.
                                secondLastRegionId = lastRegionId
                                lastRegionId = regionId
                            }
                        }
                    } else {
                        s = if (yf == -1) y - step else y + step
                        if (s in 0 until h && x >= 0 && x < w) {
                            regionId = getPixelRegionId(x, s, colorData)

                            if (regionId != null && lastRegionId != regionId && secondLastRegionId != regionId) {
                                // 找到了另一个目标颜色，那就要返回了
                                for (block in targetBlocks) {
                                    if (block?.filled == true) {
                                        continue
                                    }
                                    if (block?.b == regionId) {
                                        return block
                                    }
                                }

                                secondLastRegionId = lastRegionId
                                lastRegionId = regionId
                            }
                        }
                    }

                    // 对角线
                    s = (x + sss * xf).toInt()
                    // toInt truncates toward zero. The bounds test uses colorData.w and h, and
                    // getPixelRegionId also checks the bitmap's own size.
                    val s2 = (y + sss * yf).toInt()
                    if (s in 0 until w && s2 >= 0 && s2 < h) {
                        regionId = getPixelRegionId(s, s2, colorData)

                        if (regionId != null && lastRegionId != regionId && secondLastRegionId != regionId) {
                            // 找到了另一个目标颜色，那就要返回了
                            for (block in targetBlocks) {
                                if (block?.filled == true) {
                                    continue
                                }
                                if (block?.b == regionId) {
                                    return block
                                }
                            }

                            secondLastRegionId = lastRegionId
                            lastRegionId = regionId
                        }
                    }
                }
            }
        }


        return targetBlock
    }

    companion object {
        /**
         * Returns null for data that is not PdfBaseData, a null or recycled regionBitmap, or
         * coordinates outside the bitmap. The alpha byte is dropped, so pixel 0xFF00012C gives id
         * 0x12C, which is 300.
         */
        fun getPixelRegionId(x: Int, y: Int, colorData: ColorData): Int? {
            return if (colorData is PdfBaseData) {
                // The bare return inside let leaves getPixelRegionId itself, because let is
                // inline.
                colorData.regionBitmap?.let { bitmap ->
                    if (bitmap.isRecycled) return null
                    if (x in 0 until bitmap.width && y in 0 until bitmap.height) {
                        val colorAtXY = bitmap.getPixel(x, y)
                        // 区域 id 为像素的 rgb 值
                        0xffffff and colorAtXY
                    } else null
                }
            } else null
        }
    }
}
