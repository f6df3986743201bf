/*
 * Keeps an off-screen bitmap, mInBitmap, in step with the SVG colouring state. resetInBitmap
 * rebuilds it from scratch: white fill, a grey base in GRAY mode, a layer of line art cut by
 * mTotalBlockPath, then each shown region in its colour. fillRegion instead updates it one region
 * at a time through updateFrameByBlock. Both paths do nothing once release has recycled mInBitmap
 * or set isRecycled.
 */
package com.minovex.paintcolor.svg.entity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.collection.ArrayMap
import app.bitmap.BitmapPool
import app.svg.loader.TileDecoder
import logging.LogUtils as LogUtil
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import paint.region.PaintRegion
import java.util.LinkedHashMap

data class SvgData(
        var s: RegionSize? = null,
        var re: List<SvgRegionInfo>? = null,
        var co: List<String>? = null

) : ColorData(PaintMode.SVG) {
    var mScaleOfSize : ArrayMap<Float, Float>?= null
    var mColorPaint = Paint()
    /**
     * Looked up again on each read, so changing mDefaultScale changes the result; it is null when
     * the map or its entry is missing.
     */
    val defaultSize: Float? get() = mScaleOfSize?.get(mDefaultScale)
    val defaultTiles: List<PaintRegion>? get() = tilesMap?.get(mDefaultScale)
    var decoder: TileDecoder? = null

    /**
     * Must hold every region's outline before resetInBitmap runs, since only pixels under it are
     * cut out of the line layer.
     */
    var mTotalBlockPath = Path()
    var tilesMap: LinkedHashMap<Float, List<PaintRegion>>? = null
    var bitmapPool: BitmapPool? = null
    var mInBitmap: Bitmap? = null
    var mDefaultScale = 1f
    var mMaxScale = 1f

    /**
     * Draws only SvgRegionInfo entries that have both a path and a colour, and overwrites
     * paint.color, so the caller's style and filter still apply.
     */
    private fun drawUI(canvas: Canvas, paint: Paint) {
        showRegions.forEach {
            if (it is SvgRegionInfo) {
                val path = it.path
                if (path != null) {
                    it.color?.let { color ->
                        paint.color = color
                        canvas.drawPath(path, paint)
                    }
                }
            }
        }

    }

    /**
     * The base state is updated first, then only that region is painted, which avoids a full
     * redraw.
     */
    override suspend fun fillRegion(info: RegionInfo?,fromUser: Boolean) {
        if (isRecycled != true) {
            super.fillRegion(info,fromUser)
            if (info is SvgRegionInfo) {
                updateFrameByBlock(info)
            }
        }
    }

    /**
     * Trims the pool to zero and recycles each tile bitmap at every scale. mInBitmap is nulled so
     * later redraws return early.
     */
    override fun release() {
        super.release()
        mRegionAnimList.clear()
        coloredBitmap?.recycle()
        coloredBitmap = null

        bitmapPool?.let {
            LogUtil.logDebugFormatted("LruBitmapPool", "clearMemory")
            it.trimToSize(0L)
        }
        tilesMap?.keys?.forEach {
            tilesMap?.get(it)?.forEach { tile ->
                tile.regionBitmap?.recycle()
            }
        }

        mInBitmap?.recycle()
        mInBitmap = null
        LogUtil.logErrorFormatted("paint_operator", "release PdfData")
    }

    fun resetInBitmap() {
        if (isRecycled == true) {
            return
        }
        val inBitmap = mInBitmap
        if (inBitmap == null || inBitmap.isRecycled) {
            return
        }
        val paint = Paint().apply {
            // create paint with config
            isAntiAlias = true
            isFilterBitmap = true
        }
        // Any pixel that is not drawn later stays white.
        inBitmap.eraseColor(0xFFFFFFFF.toInt())
        val canvas = Canvas(inBitmap)
        val hasColoredImage = (coloredBitmap?.isRecycled == false)
        // Uses coloredBitmap when it is still alive. Otherwise each region's path is drawn through
        // the grey filter, so every such region needs a non-null color.
        if (colorMode == ColorMode.GRAY) {
            paint.colorFilter = TileDecoder.grayColorFilter
            if (hasColoredImage) {
                canvas.drawBitmap(coloredBitmap!!, 0f, 0f, paint)
                paint.colorFilter = null
            } else {
                allRegions.forEach {
                    if (it is SvgRegionInfo) {
                        it.path?.let { path ->
                            paint.color = it.color!!
                            canvas.drawPath(path, paint)
                        }
                    }
                }
                // Restores fill style and drops the filter, so later draws are neither stroked nor
                // grey.
                paint.also {
                    it.style = Paint.Style.FILL
                    it.strokeWidth = 0f
                    it.colorFilter = null
                }
            }
        }

        // The layer confines the SRC_IN step to the line art; restoreToCount then composites it
        // onto the base.
        val saveLayer: Int =
            canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null);
        if (mLineMode == LineMode.LINE_COLORED && hasColoredImage) {
            canvas.drawBitmap(coloredBitmap!!, 0f, 0f, paint)
        } else {
            canvas.drawColor(Color.BLACK)
        }
        // SRC_IN outputs source colour times destination alpha, and a transparent source gives
        // zero alpha under the path.
        paint.color = Color.TRANSPARENT
        //设置混合模式，挖空中间的透明区域
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawPath(mTotalBlockPath, paint);
        paint.xfermode = null

        canvas.restoreToCount(saveLayer);
        // Drawn last, so filled regions sit above the line layer.
        drawUI(canvas, paint)
    }

    override suspend fun resetReplayFill() {
        super.resetReplayFill()
        resetInBitmap()
    }


    /**
     * Paints onto the existing bitmap without clearing it. The colour is set only when
     * coloredBitmap is null; otherwise mColorPaint keeps its last colour. The region needs a path.
     */
    fun updateFrameByBlock(regionInfo: SvgRegionInfo) {
        val inBitmap = mInBitmap

        if (inBitmap == null || inBitmap.isRecycled) {
            return
        }
        val canvas = Canvas(inBitmap)
        if (coloredBitmap == null) {
            mColorPaint.color = regionInfo.color!!
        }
        canvas.drawPath(regionInfo.path!!, mColorPaint)
    }

    /**
     * Shows only the three constructor values, with no bitmaps or tiles.
     */
    override fun toString(): String {
        return "SvgData(s=$s, re=$re, co=$co)"
    }
}
