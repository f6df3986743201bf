/*
 * Loads vector region data for a picture, either reusing SvgData already in the params or
 * decrypting region files from its directory, then fits it to a target size. Resizing transforms
 * every region path with a matrix, divides region values by a sample factor, and sets the new w
 * and h. After that, an optional colored bitmap is decoded and wrapped in a clamped shader paint.
 * Loaders other than GalneVelLoader also pre-fill and build tile grids for several zoom levels,
 * and loadColorData just delegates to doLoad.
 */
package app.svg.loader

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Shader
import anim.state.ParamsData
import app.bitmap.BitmapPool
import collection.ScaleMap
import app.crypt.FileDecryptor
import logging.LogUtils as LearningsUtils
import app.model.ColorSize
import app.galnevel.GalneVelLoader
import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import paint.loader.ColorLoader
import paint.region.PaintRegion
import java.io.File

open class SvgDataLoader : ColorLoader {
    companion object {
        /**
         * Returns the largest power of two not above the smaller rounded width or height ratio, or
         * 1 when the image already fits; only bounds are decoded. A 4000x3000 image with a
         * 1000x1000 request gives ratios 4 and 3, so the loop stops at 2.
         */
        fun calculateSampleSize(file: File, reqWidth: Int, reqHeight: Int): Int {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val data = DataLib.decryptFile(file.absolutePath)
            if (data != null) {
                BitmapFactory.decodeByteArray(data, 0, data.size, options)
            }
            val rawWidth = options.outWidth
            val rawHeight = options.outHeight
            var inSampleSize = 1
            if (rawWidth > reqWidth || rawHeight > reqHeight) {
                val ratioWidth = Math.rint((rawWidth.toFloat() / reqWidth).toDouble()).toFloat()
                val ratioHeight = Math.rint((rawHeight.toFloat() / reqHeight).toDouble()).toFloat()
                val minRatio = if (ratioWidth < ratioHeight) ratioWidth.toInt() else ratioHeight.toInt()
                while (2 * inSampleSize <= minRatio) inSampleSize *= 2
                options.inSampleSize = inSampleSize
            }
            return inSampleSize
        }

        /**
         * Stores each SVG region's path bounds in sRectF and gives it an empty vRectF. With a
         * factor above 1, the x and y of c are divided by the factor and s by its square, so
         * factor 2 turns s = 400 into 100.
         */
        fun scaleRegions(inSampleSize: Int, regions: ArrayList<RegionInfo>) {
            val needScale = inSampleSize > 1
            for (pr in regions) {
                if (pr is SvgRegionInfo) {
                    var rectF = RectF()
                    pr.path?.computeBounds(rectF, true)
                    pr.sRectF = rectF
                    rectF = RectF()
                    pr.vRectF = rectF
                    if (needScale) {
                        val p = pr.c
                        if (p != null) {
                            p.x /= inSampleSize.toFloat()
                            p.y /= inSampleSize.toFloat()
                            p.s /= (inSampleSize.toFloat() * inSampleSize.toFloat())
                        }
                    }
                }
            }
        }

        /**
         * Transforms paths in place in both lists; callers update w and h themselves.
         */
        fun transformPaths(matrix: Matrix, svgData: SvgData) {
            for (pr in svgData.allRegions) {
                if (pr is SvgRegionInfo) {
                    pr.path?.transform(matrix)
                }
            }
            for (pr in svgData.showRegions) {
                if (pr is SvgRegionInfo) {
                    pr.path?.transform(matrix)
                }
            }
        }
    }

    /**
     * MISS_REGION is thrown directly, while any failure inside the try block, including the parse
     * error and null assertions, reaches the caller wrapped as the cause of another
     * RuntimeException.
     */
    protected suspend fun doLoad(
        params: ParamsData,
        colorSize: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode
    ): SvgData {
        // Parsed data in params skips the file check, decryption and the per-load settings below.
        val hasRegion = params.colorData is SvgData
        val dir = params.directory
        if (!hasRegion) {
            var found = false
            if (dir.isDirectory) {
                val files = dir.listFiles()
                if (files != null) {
                    for (f in files) {
                        if (f.name == "re") {
                            found = true
                            break
                        }
                    }
                }
            }
            if (!found) {
                LearningsUtils.logErrorFormatted(
                    "paint_operator", "verifyFiles listFiles", dir.listFiles()
                )
                throw RuntimeException(ColorInitError.MISS_REGION.MSG)
            }
        }

        val re = File(dir, "re")
        val de = File(dir, "de")
        try {
            val start = System.currentTimeMillis()
            val colorData = params.colorData
            val data = if (colorData is SvgData) {
                colorData
            } else {
                val svgData = FileDecryptor.decrypt(SvgRegionLoader(re, de))
                // Regions with color -1 are also added to showRegions.
                svgData?.re?.forEach { r ->
                    if (r.color == -1) {
                        svgData.showRegions.add(r)
                    }
                }
                svgData
            }
            LearningsUtils.logErrorFormatted("load_parse", System.currentTimeMillis() - start)
            if (data == null) {
                throw RuntimeException(ColorInitError.REGION_PARSE_ERROR.MSG)
            }

            // A zero width means no size is set yet, so both dimensions come from s, which must
            // then be non-null.
            if (data.w == 0) {
                data.w = data.s!!.w!!
                data.h = data.s!!.h!!
            }
            var newWidth = data.w
            var newHeight = data.h

            // Only GalneVelLoader honors colorSize. Positive width and height win; otherwise a
            // scale other than 1 is applied to the size of s, so 2000x1500 at 0.5 becomes
            // 1000x750.
            if (colorSize != null && this is GalneVelLoader) {
                if (colorSize.width > 0 && colorSize.height > 0) {
                    newWidth = colorSize.width
                    newHeight = colorSize.height
                }
                else {
                    val scale = colorSize.scale
                    if (scale != 1f) {
                        newWidth = (data.s!!.w!! * scale).toInt()
                        newHeight = (data.s!!.h!! * scale).toInt()
                    }
                }
            }

            val needResize =
                newWidth > 0 && newHeight > 0 && (newWidth != data.w || newHeight != data.h)

            val options = BitmapFactory.Options()
            options.inMutable = true
            // Without a resize this keeps the fresh Options default, which is not above 1, so
            // scaleRegions only recomputes bounds.
            var inSampleSize = options.inSampleSize
            if (needResize) {
                // The factor uses width alone with integer division: 2000 to 1000 gives 2, while
                // 1000 to 2000 gives 0, which is clamped to 1.
                inSampleSize = data.w / newWidth
                if (inSampleSize < 1) {
                    inSampleSize = 1
                }
                val m = Matrix()
                // Each axis scales separately from the old size, which is why w and h are
                // overwritten only after transformPaths.
                m.setScale(1f * newWidth / data.w, 1f * newHeight / data.h)
                transformPaths(m, data)

                data.w = newWidth
                data.h = newHeight
            }
            // Fresh data always needs its bounds rects; reused data needs them again only after
            // its paths were transformed.
            if (!hasRegion || needResize) {
                val allRegions = data.allRegions
                scaleRegions(inSampleSize, allRegions)
                scaleRegions(inSampleSize, data.showRegions)
            }

            // Reuse through inBitmap needs inMutable, which is set above. A recycled bitmap, or one
            // smaller than the target, cannot be reused.
            if (data.coloredBitmap != null && !data.coloredBitmap!!.isRecycled && data.coloredBitmap!!.width >= data.w && data.coloredBitmap!!.height >= data.h) {
                options.inBitmap = data.coloredBitmap
            } else {
                options.inBitmap = null
            }
            data.fillingEndMap = HashMap()
            val coloredFile = File(dir, "c")
            // Without a c file the previous coloredBitmap is kept; a failed decryption sets it to
            // null. The file is decrypted twice, once for bounds and once to decode.
            if (coloredFile.exists()) {
                options.inSampleSize = calculateSampleSize(coloredFile, data.w, data.h)
                val d = DataLib.decryptFile(coloredFile.path)
                data.coloredBitmap =
                    if (d != null) BitmapFactory.decodeByteArray(d, 0, d.size, options) else null
            }

            // Only freshly parsed data takes these settings; an empty list is used when params
            // carry no colored blocks.
            if (!hasRegion) {
                data.coloredRegions = params.coloredBlocks ?: ArrayList()
                data.colorMode = colorMode
                data.mLineMode = lineMode
            }
            // preFill must run before initTiles.
            if (this !is GalneVelLoader) data.preFill()
            if (this !is GalneVelLoader) initTiles(data)

            // Without a usable colored bitmap the paint has no shader.
            val paint = Paint()
            if (data.coloredBitmap != null && !data.coloredBitmap!!.isRecycled) {
                paint.shader = BitmapShader(data.coloredBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            paint.isFilterBitmap = true
            paint.isAntiAlias = true
            data.mColorPaint = paint
            LearningsUtils.logErrorFormatted("load_end", System.currentTimeMillis() - start)
            return data
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * 对大图进行分块
     */
    fun initTiles(data: SvgData) {
        // A new TileDecoder is attached on each call, and data and decoder share this loader's
        // single pool.
        data.decoder = TileDecoder(data)
        val baseScale = data.decoder?.let { Point() }

        data.bitmapPool = bitmapPool.value
        data.decoder?.bitmapPool = bitmapPool.value

        data.tilesMap = LinkedHashMap()
        data.mScaleOfSize = ScaleMap()

        // Scale starts at 1 and doubles while not above 10, so grids exist for scales 1, 2, 4 and
        // 8.
        data.mMaxScale = 10f
        data.mDefaultScale = 1f

        val now = System.currentTimeMillis()
        var scale = data.mDefaultScale
        // Square pictures use 1024x1024 tile limits; other pictures use 750 wide by 1334 high.
        val tileMaxWidth = if(data.w == data.h) 1024 else 750
        val tileMaxHeight = if(data.w == data.h) 1024 else 1334
        var sWidth = data.w.toFloat()
        var sHeight = data.h.toFloat()

        var index = 0
        while (true) {
            var xTiles = 1
            var yTiles = 1

            // Each loop finds the smallest tile count that keeps a tile within the limit. A
            // 2048-wide square needs 2 columns at scale 1 and 4 at scale 2.
            while (true) {
                if (sWidth / xTiles <= tileMaxWidth) {
                    break
                }
                xTiles += 1
            }

            while (true) {
                if (sHeight / yTiles <= tileMaxHeight) {
                    break
                }
                yTiles += 1
            }


            val tileGrid = ArrayList<PaintRegion>(xTiles * yTiles)

            // Dividing by scale keeps bounds in unscaled picture coordinates, so that square's
            // scale-2 tiles are 512 wide.
            val tileWidth = (sWidth / xTiles) / scale
            val tileHeight = (sHeight / yTiles) / scale

            for (x in 0 until xTiles) {
                for (y in 0 until yTiles) {
                    // The index keeps counting across scales, so ids are unique over all grids and
                    // start at 1.
                    index++
                    val tile = PaintRegion(index)
                    tile.paintModeAlpha = scale
                    // paintModeAlpha holds the tile's scale, and only default-scale tiles start
                    // enabled.
                    tile.enable = (scale == data.mDefaultScale)
                    tile.regionBound = RectF(
                        x * tileWidth, y * tileHeight,
                        x * tileWidth + tileWidth,
                        y * tileHeight + tileHeight
                    )
                    tile.touchBound = RectF(0f, 0f, 0f, 0f)
                    tile.clipBound = RectF(tile.regionBound)
                    tileGrid.add(tile)
                }
            }

            data.tilesMap!![scale] = tileGrid
            data.mScaleOfSize!![scale] = sWidth

            scale = scale * 2
            if (scale > data.mMaxScale) {
                break
            }

            sWidth = data.w * scale
            sHeight = data.h * scale
        }
        LearningsUtils.logErrorFormatted("initInSampleSizeTiles", (System.currentTimeMillis() - now).toString())


        // Default-scale tiles are decoded synchronously here, with bitmapReady true only during
        // decode.
        if (data.decoder != null) {
            val tileGrid = data.tilesMap!![data.mDefaultScale]
            if (tileGrid != null) {
                for (pr in tileGrid) {
                    pr.enable = true
                    pr.bitmapReady = true
                    pr.regionBitmap = data.decoder!!.decode(pr)
                    pr.bitmapReady = false
                }
            }
        }
    }

    /**
     * Created on first access with 12 × 1024 × 1024 × 2 = 25,165,824 and shared by every SvgData
     * this loader tiles.
     */
    val bitmapPool: Lazy<BitmapPool> = lazy { BitmapPool(12L * 1024 * 1024 * 2) }

    override suspend fun loadColorData(
        params: ParamsData,
        colorSize: ColorSize?,
        colorMode: ColorMode,
        lineMode: LineMode,
        paintMode: PaintMode
    ): SvgData {
        // paintMode is not used.
        return doLoad(params, colorSize, colorMode, lineMode)
    }
}
