/*
 * Keeps the region, edit and origin bitmaps of a coloring page and paints region fills into the
 * edit bitmap through FillColor. Region fills, number hints and selection changes all end in
 * fillEditArea2Color, which returns early once this object or a bitmap it needs is recycled.
 * Resets rebuild the edit bitmap through initColorModeData, and release recycles every bitmap
 * after the parent release.
 */
package com.minovex.paintcolor.pdf.entity

import android.graphics.Bitmap
import android.graphics.Color

import logging.LogUtils as LogUtil

import com.minovex.paintcolor.FillColor
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class PdfBaseData(val mode: PaintMode) : ColorData(mode) {

    var regionBitmap: Bitmap? = null
    var mEditBitmap: Bitmap? = null
    var originBitmap: Bitmap? = null

    var mOriginWidth = 0f
    var mOriginHeight = 0f

    /**
     * A null regionInfo does nothing and a null color paints transparent; the region and edit
     * bitmaps must both exist and be unrecycled.
     */
    fun fillEditArea2Color(colorInt: Int?, regionInfo: RegionInfo?, newColor: Boolean = false) {
        if (isRecycled == true) return
        regionInfo?.let {
            if (regionBitmap == null || regionBitmap!!.isRecycled) return
            // A missing colored bitmap is allowed, only a recycled one stops the fill
            if (coloredBitmap?.isRecycled == true) return
            if (mEditBitmap == null || mEditBitmap!!.isRecycled) return
            FillColor.fillEditArea2Color(
                colorInt ?: Color.TRANSPARENT, it.getRectArray(), it.b,
                w, newColor, colorMode.value, regionBitmap, mEditBitmap, coloredBitmap
            )
        }
    }

    /**
     * The panel entry is looked up by the region's n. With newColor the fill moves to the IO
     * dispatcher, otherwise it runs on the caller's context, and either way true is passed on. The
     * parent call still runs when no panel color is found.
     */
    override suspend fun fillRegion(currentRegion: RegionInfo?, newColor: Boolean) {
        if (isRecycled == true) return
        currentRegion?.let { regionInfo ->
            colorPanel?.get(regionInfo.n)?.let { colorOfPanel ->
                colorOfPanel.color?.toInt()?.let { color ->
                    if (newColor) {
                        withContext(Dispatchers.IO) {
                            fillEditArea2Color(color, regionInfo, true)
                        }
                    } else {
                        fillEditArea2Color(color, regionInfo, true)
                    }
                }
            }
        }
        super.fillRegion(currentRegion, newColor)
    }

    /**
     * Skips regions whose b is already in coloredRegions or that are filling. For example, given
     * three regions where one is colored and one is filling, only the third is painted. A null or
     * negative colorNum paints nothing.
     */
    private suspend fun hintRegions2Color(
        colorNum: Int?,
        colorInt: Int,
        regionList: List<RegionInfo?>
    ) {
        if (isRecycled == true) return
        if (colorNum == null || colorNum < 0) return
        val regions = mutableListOf<RegionInfo?>()
        regionList.forEach {
            if (coloredRegions?.contains(it?.b) != true) {
                if (it?.filling != true) {
                    regions.add(it)
                }
            }
        }
        if (regions.isEmpty()) return
        withContext(Dispatchers.IO) {
            regions.forEach { regionInfo ->
                regionInfo?.run {
                    fillEditArea2Color(colorInt, this)
                }
            }
        }
    }


    /**
     * Each filled region is painted again after the parent pre-fill.
     */
    override suspend fun preFill() {
        super.preFill()
        filledRegions.forEach {
            fillRegion(it)
        }
    }


    /**
     * The edit bitmap is rebuilt only after the parent reset has run.
     */
    override suspend fun resetFillState() {
        if (isRecycled == true) return
        super.resetFillState()
        initColorModeData()
    }

    override suspend fun resetReplayFill() {
        if (isRecycled == true) return
        super.resetReplayFill()
        initColorModeData()
    }

    /**
     * selectRegions is read both before and after super.selectNum. The first pass repaints the old
     * number's hint regions, white in NORMAL mode or in its panel color otherwise. The second pass
     * marks the new number's regions transparent.
     */
    override suspend fun selectNum(selectNum: Int?) {
        mSelectedNum?.let {
            if (colorMode == ColorMode.NORMAL) {
                hintRegions2Color(it, Color.WHITE, selectRegions)
            } else {
                // 色块着色
                colorPanel?.getOrNull(it)?.let { colorOfPanel ->
                    val colorInt = colorOfPanel.color?.toInt() ?: Color.WHITE
                    hintRegions2Color(it, colorInt, selectRegions)
                }
            }
        }

        super.selectNum(selectNum)

        selectNum?.let {
            hintRegions2Color(it, Color.TRANSPARENT, selectRegions)
        }
    }

    /**
     * In GRAY mode every region number is mapped to its panel color, and a number listed under two
     * panel entries takes the later one. Other modes just clear the bitmap to white.
     */
    fun initColorModeData() {
        if (mEditBitmap == null || mEditBitmap!!.isRecycled) return
        if (colorMode == ColorMode.GRAY) {
            val regionMap = HashMap<Int, Int>()
            // Panel colors are mapped also with a coloredBitmap, for the pixels it leaves
            // transparent. Numbers left unmapped fall back to white.
            colorPanel?.forEach { colorOfPanel ->
                colorOfPanel.regions.keys.forEach { num ->
                    regionMap[num] = colorOfPanel.color?.toInt() ?: Color.WHITE
                }
            }
            FillColor.initGrayMode(
                { regionNum -> regionMap[regionNum] ?: Color.WHITE },
                w, h, regionBitmap, mEditBitmap, coloredBitmap
            )
        } else {
            mEditBitmap!!.eraseColor(Color.WHITE)
        }
    }

    companion object {}

    /**
     * Recycled bitmaps stay referenced by their fields, so later calls depend on the isRecycled
     * checks above.
     */
    override fun release() {
        super.release()
        mRegionAnimList.forEach {
            if (it is PdfRegionInfo) {
                it.bitmap?.recycle()
                it.bitmap = null
            }
        }
        regionBitmap?.recycle()
        coloredBitmap?.recycle()
        mEditBitmap?.recycle()
        originBitmap?.recycle()

        LogUtil.log(
            "paint_operator",
            "release PdfBaseData regionBitmap $regionBitmap, coloredBitmap $coloredBitmap, mEditBitmap $mEditBitmap, originBitmap $originBitmap"
        )
    }


}
