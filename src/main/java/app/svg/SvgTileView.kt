/*
 * Draws a picture from tiles of pre-rendered bitmaps kept at several scales in SvgData.tilesMap,
 * and decodes, preloads, releases and repaints those bitmaps as the view zooms and pans. On each
 * transform change it picks one tile scale from the on-screen width and decodes the visible tiles
 * of that scale on background coroutines. During a pinch it may also mark tiles one scale up or
 * down for decoding, and it then hands unneeded bitmaps back to the bitmap pool. Tile flags are
 * shared across threads: bitmapReady marks a tile whose bitmap is being decoded or painted, enable
 * marks a visible tile of the current scale, and selected marks a preloaded tile that the release
 * pass must keep.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import logging.LogUtils
import app.paintcolor.BasePaintView
import app.paintcolor.EditRegionView
import app.paintcolor.PaintCanvasLayout
import android.content.Context
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import debug.DebugConfig
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paint.region.PaintRegion
import app.paintcolor.edit.EditPaintView

/**
 * The overridden hooks act on tiles only when mColorData is an SvgData.
 */
class SvgTileView(context: Context, width: Float, height: Float) : EditRegionView(context, width, height), EditPaintView
{

    companion object
    {
        const val DEFAULT_INDEX = 0
    }

    // Last current scale seen by the preload check, times 1000 and rounded (scale 1.25 is stored
    // as 1250); 0 before the first check.
    private var lastScale = 0
    // Time in milliseconds of the last preload check, so checks closer than 5 ms apart are
    // dropped.
    private var lastUpdateTime = 0L

    override fun onRegionSelected(regionInfo: RegionInfo, targetCenter: BasePaintView.TargetCenter)
    {
        val colorData =  mColorData
        // Visibility is tested with the current mMatrix, so the tiles marked are those of the
        // target's tile scale that are on screen now.
        if(colorData is SvgData && colorData.decoder != null)
        {
            // The tiles the zoom to the region will need, decoded ahead.
            preloadTiles(colorData, computeTileScale(targetCenter.scale, colorData), mMatrix)
        }

        super.onRegionSelected(regionInfo, targetCenter)
    }

    override fun onTransformChanged(type: String)
    {
        val colorData = mColorData
        // Nothing is enabled, preloaded or released while mAnimating is set, and a decoder is
        // needed to decode anything.
        if(!mAnimating && colorData is SvgData && colorData.decoder != null)
        {
            val scale = computeTileScale(mCurrentScale, colorData)
            colorData.tilesMap?.get(scale)?.let {
                tiles ->
                for(tile in tiles)
                {
                    //确保只有可视区域内的tile才会被请求
                    if(isTileVisible(tile, mMatrix))
                    {
                        // enable also decides what the release pass below may free: a
                        // current-scale tile that is not enabled loses its bitmap unless it is
                        // selected.
                        tile.enable = true
                        requestTileDecode(tile, colorData)
                    }else
                    {
                        tile.enable = false
                    }
                }
            }
            // Every selected flag is cleared before preloading, so after the preload block only
            // tiles marked in this same call survive the release pass.
            colorData.tilesMap?.let { tilesMap ->
                for(tiles in tilesMap.values)
                {
                    for(tile in tiles)
                    {
                        tile.selected = false
                    }
                }
            }
            //预加载逻辑
            run preload@{
                // Runs only for zoom changes (scale_type or translate_and_scale) while
                // PaintCanvasLayout.isFirstTouch is set.
                if(PaintCanvasLayout.isFirstTouch && (type == "scale_type" || type == "translate_and_scale"))
                {
                    LogUtils.logErrorFormatted("calculatePreloadTile_scale", "scale: $scale")
                    //防抖
                    if(System.currentTimeMillis() - lastUpdateTime > 5)
                    {
                        lastUpdateTime = System.currentTimeMillis()
                        val resultScale = (1000 * mCurrentScale).roundToInt()
                        LogUtils.logErrorFormatted("calculatePreloadTile", "mLastScale: $lastScale  resultScale: $resultScale")
                        // Changes of 0.005 or less, such as 1.250 to 1.254, only update lastScale;
                        // larger ones choose zoom-in or zoom-out.
                        if(abs(lastScale - resultScale) > 5)
                        {
                            var mode = 1
                            if(lastScale < resultScale)
                            {
                                // Zooming in: nothing to preload when no tile scale reaches twice
                                // the current one, e.g. scale 4 with largest key 4.
                                if(this.maxInSampleSize < 2f * scale)
                                {
                                    lastScale = resultScale
                                    return@preload
                                }
                                mode = 1
                            }else
                            {
                                // Zooming out: nothing to preload once the current tile scale is
                                // at or below mDefaultScale.
                                if(colorData.mDefaultScale >= scale)
                                {
                                    lastScale = resultScale
                                    return@preload
                                }
                                mode = -1
                            }

                            lastScale = resultScale
                            val visualWidth = sWidth * mCurrentScale
                            // Zoom-in compares against the size stored for the current scale,
                            // zoom-out against the size for half of it; a missing entry stops the
                            // preload.
                            val scaleSize = colorData.mScaleOfSize?.get(if(mode > 0) scale else scale / 2)
                            if(scaleSize != null)
                            {
                                // With scale 2, zooming in at visualWidth 3000 against size 2048
                                // gives 1.46 > 1.4 and preloads scale 4; zooming out at
                                // visualWidth 1600 against the size for scale 1, 1024, gives 1.56
                                // < 1.7 and preloads scale 1.
                                val ratio = visualWidth / scaleSize
                                LogUtils.logErrorFormatted("calculatePreloadTile_scale mode: $mode", "ratio: $ratio")
                                val preloadScale = if(mode > 0)
                                {
                                    if(ratio > 1.4f)
                                        2f * scale
                                    else
                                        scale
                                }else
                                {
                                    if(ratio < 1.7f)
                                        scale / 2
                                    else
                                        scale
                                }
                                if(preloadScale != scale)
                                {
                                    // Clamped up to mDefaultScale, so a zoom-out never preloads
                                    // below the default tiles.
                                    val fixScale = if(preloadScale < colorData.mDefaultScale) colorData.mDefaultScale else preloadScale
                                    LogUtils.logErrorFormatted("calculatePreloadTile", "mode: $mode ratio: $ratio  preloadScale: $fixScale scale: $scale  mCurrentScale: $resultScale")
                                    preloadTiles(colorData, fixScale, mMatrix)
                                }
                            }
                        }else
                        {
                            lastScale = resultScale
                        }
                    }
                }
            }
            // Detached bitmaps are gathered here so their release to the pool happens in one
            // background coroutine.
            var holder: ArrayList<Bitmap>? = null
            colorData.tilesMap?.let { tilesMap ->
                for((tileScale, tiles) in tilesMap.entries)
                {
                    // Default-scale tiles are never released here; they stay available to
                    // drawContent as a fallback.
                    if(tileScale != colorData.mDefaultScale)
                    {
                        for(tile in tiles)
                        {
                            // Tiles of other scales are disabled and freed unless preloaded in
                            // this call; current-scale tiles are freed only when off screen and
                            // not preloaded.
                            if(tileScale != scale)
                            {
                                if(!tile.selected)
                                {
                                    tile.enable = false
                                    // A null result means the bitmap was recycled directly or
                                    // there was nothing to free, so nothing goes to the pool.
                                    val bitmap = detachTileBitmap(tile, colorData) ?: continue
                                    if(holder == null)
                                        holder = ArrayList()
                                    holder?.add(bitmap)
                                }
                                continue
                            }
                            if(!tile.enable && !tile.selected)
                            {
                                val bitmap = detachTileBitmap(tile, colorData) ?: continue
                                if(holder == null)
                                    holder = ArrayList()
                                holder?.add(bitmap)
                            }
                        }
                    }
                }
            }
            holder?.let {
                holer ->
                if(holer.isNotEmpty())
                    GlobalScope.launch(Dispatchers.Default) { holer.forEach { colorData.bitmapPool?.release(it) } }
            }
        }
    }

    private val debugLinePaint: Paint
        get() = throw NullPointerException()
    private val mLinePaint: Paint
        get() = throw NullPointerException()

    override fun reset()
    {
        val colorData = mColorData
        if(colorData is SvgData)
        {
            // The scale is taken before the coroutine starts, so a zoom during decoding does not
            // change which tiles are rebuilt.
            val scale = computeTileScale( mCurrentScale, colorData)
            val tilesMap = colorData.tilesMap ?: return
            // Keys are copied into a list before the coroutine iterates over them.
            val list = ArrayList(tilesMap.keys)
            GlobalScope.launch {
                //逐张生成，并刷新
                for(tileScaleKey in list)
                {
                    if(tileScaleKey == scale || tileScaleKey == colorData.mDefaultScale)
                    {
                        val tiles = tilesMap[tileScaleKey] ?: continue
                        for(tile in tiles)
                        {
                            // Every default-scale tile is decoded again, current-scale tiles only
                            // when visible under mMatrix, and all other scales are left untouched.
                            if(tileScaleKey != colorData.mDefaultScale)
                            {
                                if(tileScaleKey == scale)
                                {
                                    if(!isTileVisible(tile, mMatrix))
                                        continue
                                }else
                                    continue
                            }
                            colorData.decoder?.let { decoder ->
                                tile.bitmapReady = true
                                tile.regionBitmap = decoder.decode(tile)
                                tile.bitmapReady = false
                            }
                        }
                    }
                }
                // One postInvalidate after all tiles, since this runs off the UI thread.
                postInvalidate()
            }

        }
    }

    override fun drawContent(canvas: Canvas, matrix: Matrix, colorData: ColorData?)
    {
        super.drawContent(canvas, matrix, colorData)
        if(colorData is SvgData)
        {
            val tempScale = mCurrentScale
            val scale = computeTileScale(tempScale, colorData)
            // true unless every visible tile of the current scale has a usable bitmap
            var isShow = true
            val currentTiles = colorData.tilesMap?.get(scale)
            // With no tiles stored at this scale isShow stays true, so the default-scale tiles are
            // drawn.
            if(currentTiles != null)
            {
                isShow = false
                for(tile in currentTiles)
                {
                    if(tile.enable)
                    {
                        if(tile.bitmapReady)
                        {
                            isShow = true
                            break
                        }

                        val bitmap = tile.regionBitmap
                        if(bitmap == null || bitmap.isRecycled)
                        {
                            isShow = true
                            break
                        }
                    }
                }
            }

            colorData.tilesMap?.let { tilesMap ->
                for((tileScale, tiles) in tilesMap)
                {
                    val sample = (tileScale == colorData.mDefaultScale)
                    // Current-scale tiles are always drawn, default-scale tiles only when isShow
                    // or mAnimating, and any other scale never; a fully decoded scale with no
                    // animation gives isShow false, so only that scale draws.
                    if(tileScale != scale && (!isShow && !mAnimating || !sample))
                    {
                        continue
                    }
                    for(tile in tiles)
                    {
                        // Drawing clears selected on every tile of a drawn scale, including tiles
                        // marked by preloadTiles.
                        tile.selected = false

                        // A tile being decoded or painted is skipped, except at the default scale,
                        // where its existing bitmap is still drawn.
                        if(tile.regionBitmap == null || tile.regionBitmap!!.isRecycled || tile.bitmapReady && !sample)
                        {
                            continue
                        }
                        tile.touchBound?.let { visibleRectF ->
                            mMatrix.mapRect(visibleRectF, tile.regionBound)
                            if (RectF.intersects(visibleRectF, mVisibleRectF) && tile.regionBitmap != null)
                            {
                                drawTile(canvas, tile, matrix)
                            }
                        }
                    }
                }
            }
        }
    }

    // Filtering smooths tiles drawn at a size other than their pixel size.
    private val tilePaint = Paint().apply { isFilterBitmap = true }
    // Scratch matrix rebuilt on each drawTile call.
    private val tileMatrix = Matrix()

    /**
     * Draws a tile's bitmap where its part of the picture is: the bitmap holds the tile's bounds at
     * the tile's scale, [matrix] maps the picture into the view.
     */
    private fun drawTile(canvas: Canvas, tile: PaintRegion, matrix: Matrix)
    {
        val bitmap = tile.regionBitmap ?: return
        val bounds = tile.regionBound ?: return
        // Bounds 256 wide with a 512-pixel-wide bitmap give a scale of 0.5; the tile is then moved
        // to its bounds' corner, and the view matrix is applied last.
        tileMatrix.setScale(bounds.width() / bitmap.width, bounds.height() / bitmap.height)
        tileMatrix.postTranslate(bounds.left, bounds.top)
        tileMatrix.postConcat(matrix)
        canvas.drawBitmap(bitmap, tileMatrix, tilePaint)
    }

    // Returns the smallest key of mScaleOfSize whose size times 1.5 is at least the on-screen
    // width, or 8 when the map is null or no size is large enough; width 1000 at scale 2 gives
    // 2000, and with sizes {1: 1024, 2: 2048, 4: 4096} only 3072 and 6144 fit, so 2 is returned.
    // The parameter shadows the view field.
    fun computeTileScale(mCurrentScale: Float, colorData: SvgData): Float
    {
        val visualWidth = sWidth * mCurrentScale
        if(colorData.mScaleOfSize == null)
            return 8f
        var temp = 8f
        for((key, value) in colorData.mScaleOfSize!!.entries)
        {
            if(visualWidth <= value * 1.5f)
            {
                temp = min(temp, key)
            }
        }
        return temp
    }

    // Largest tile scale in tilesMap, or 1 without SvgData or tiles; the ceiling for zoom-in
    // preloading.
    private val maxInSampleSize: Float
        get() = (mColorData as? SvgData)?.tilesMap?.keys?.maxOrNull() ?: 1f

    // Decodes only a tile that is not busy and has no live bitmap; bitmapReady is set before
    // launching, so a repeated call during later transforms starts no second decode, and the view
    // is invalidated on the UI thread afterwards.
    fun requestTileDecode(tile: PaintRegion, colorData: SvgData)
    {
        if(tile.bitmapReady || (tile.regionBitmap != null && !tile.regionBitmap!!.isRecycled))
        {
            return
        }
        tile.bitmapReady = true
        GlobalScope.launch(Dispatchers.Default) {
            colorData.decoder?.let { decoder ->
                LogUtils.logErrorFormatted("decodeTile", "id: ${tile.regionId}")
                tile.regionBitmap = decoder.decode(tile)
                tile.bitmapReady = false
            }
            post { invalidate() }
        }
    }

    // Takes a tile's live bitmap: with a pool it is returned for the caller to release there,
    // without one it is recycled at once and null is returned, as it is when there is nothing to
    // take.
    fun detachTileBitmap(tile: PaintRegion, colorData: SvgData): Bitmap?
    {
        // A tile that a fill is painting into (bitmapReady) keeps its bitmap until a later pass.
        if(!tile.bitmapReady && tile.regionBitmap != null && !tile.regionBitmap!!.isRecycled)
        {
            if(colorData.bitmapPool != null)
            {
                return tile.regionBitmap!!.also { tile.regionBitmap = null }
            }else
            {
                LogUtils.logDebugFormatted("decodeRegion_tile", "direct recycle")
                tile.regionBitmap?.recycle()
                tile.regionBitmap = null
            }
        }
        return null
    }

    // Marks the visible tiles of the given scale whose paintModeAlpha equals that scale as
    // selected, which keeps them through the release pass of onTransformChanged, and requests
    // their decode.
    fun preloadTiles(colorData: SvgData, scale: Float, sMatrix: Matrix)
    {
        colorData.tilesMap?.get(scale)?.let { tiles ->
            for(tile in tiles)
            {
                if(tile.paintModeAlpha == scale)
                {
                    if(isTileVisible(tile, sMatrix))
                    {
                        LogUtils.logErrorFormatted("calculatePreloadTile", "preload scale: ${tile.paintModeAlpha} id: ${tile.regionId}")
                        tile.selected = true
                        requestTileDecode(tile, colorData)
                    }
                }
            }
        }
    }

    // Maps regionBound through sMatrix into touchBound, overwriting it, and tests the result
    // against mVisibleRectF; false when either rectangle is null.
    fun isTileVisible(tile: PaintRegion, sMatrix: Matrix): Boolean
    {
        return tile.touchBound?.let { dstF ->
            val bounds = tile.regionBound ?: return false
            sMatrix.mapRect(dstF, bounds)

            return RectF.intersects(dstF, mVisibleRectF)
        }?: false
    }


   // Paints the filled region into the current-scale tiles and suspends until that is done; the
   // default-scale tiles are painted in a separate coroutine that is not awaited.
   override suspend fun playFillAnimation(regionInfo: RegionInfo)
   {
        val colorData = mColorData
        if(colorData !is SvgData)
            return
        val tileScale = computeTileScale(mCurrentScale, colorData)
        colorData.tilesMap?.let {
            tilesMap ->
            withContext(Dispatchers.Default)
            {
                tilesMap[tileScale]?.let {
                    tiles ->
                    for(tile in tiles)
                    {
                        drawRegionToTile(tile, colorData, regionInfo)
                    }
                }
            }
            // Default tiles need the same fill, since drawContent shows them whenever the current
            // scale is incomplete.
            if(tileScale != colorData.mDefaultScale)
            {
                GlobalScope.launch(Dispatchers.Default) {
                    tilesMap[colorData.mDefaultScale]?.let {
                            tiles ->
                        for(tile in tiles)
                        {
                            drawRegionToTile(tile, colorData, regionInfo)
                        }
                    }
                }
            }
        }
   }


    // Paints one region's fill into a tile's existing bitmap; tiles that are busy, have no live
    // bitmap, or do not list the region in innerRegionList are left alone.
    fun drawRegionToTile(tile: PaintRegion, svgData: SvgData, regionInfo: RegionInfo)
    {
        if(tile.bitmapReady)
        {
            return
        }
        val decoder = svgData.decoder ?: return
        if(tile.regionBitmap == null|| tile.regionBitmap!!.isRecycled)
        {
            return
        }
        if(tile.innerRegionList?.contains(regionInfo) != true)
        {
            return
        }
        val temp = System.currentTimeMillis()
        // While this flag is held, detachTileBitmap and requestTileDecode leave the tile alone,
        // and drawContent skips it unless it is a default-scale tile.
        tile.bitmapReady = true
        val bitmap = tile.regionBitmap!!
        if(!bitmap.isRecycled)
        {
            tile.matrix?.let { sMatrix ->
                val colorData = decoder.colorData
                // The decoder's shader is applied only while coloredBitmap exists and is not
                // recycled.
                val enableRecover = colorData.coloredBitmap?.isRecycled == false
                val canvas = Canvas(bitmap)
                val paint = Paint()
                with(paint)
                {
                    isFilterBitmap = true
                    isAntiAlias = true
                    // A thin stroke on top of the fill widens the path edge slightly.
                    strokeWidth = 0.1f
                    style = Paint.Style.FILL_AND_STROKE
                }
                // tile.matrix maps picture coordinates to the tile's pixels; the clip, set after
                // it, is therefore given in picture coordinates and confines the path to this
                // tile.
                canvas.setMatrix(sMatrix)
                canvas.clipRect(tile.regionBound!!)
                if(regionInfo is SvgRegionInfo)
                {
                    regionInfo.path?.let {
                        // The color comes from colorPanel by the region's n; with no path or no
                        // color entry nothing is drawn.
                        colorData.colorPanel?.get(regionInfo.n)?.color?.let { colorInt ->
                            paint.color = colorInt.toInt()
                            if(enableRecover)
                                paint.shader = decoder.shaderLazy.value
                            canvas.drawPath(it, paint)
                        }
                    }
                }
                if(!bitmap.isRecycled)
                    // Writes pixel (0,0) back with its own value, leaving the image unchanged but
                    // going through setPixel, which records the bitmap as modified.
                    bitmap.setPixel(0, 0, bitmap.getPixel(0, 0))
            }
        }

        if(DebugConfig.enabled)
            LogUtils.logDebugFormatted("decodePart", "id: ${tile.regionId}  scale: ${tile.paintModeAlpha}", "time: ${System.currentTimeMillis() - temp}")
        // Cleared after painting, including when the bitmap was recycled or the tile had no
        // matrix.
        tile.bitmapReady = false

    }

}
