/*
 * Builds or refreshes a PdfBaseData from a directory of encrypted picture files. It first finds
 * each file by an exact short name, falling back to a name containing a keyword, and then decodes
 * the region image's bounds to fix a target size. Next it decodes and scales the region, colored
 * and edit bitmaps, reusing cached ones where their size allows. It then reads the detail JSON to
 * build the color panel and the per-region centers and rectangles, or only rescales the existing
 * centers when a panel is already present. The data is finished by initColorModeData and handed to
 * the subclass's saveColorData, then optionally pre-filled.
 */
package paint.loader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import app.image2.EncryptedBitmaps
import app.image2.IoUtils
import logging.LogUtils
import app.model.ColorSize
import anim.state.ParamsData
import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.FillColor
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ColorOfPanel
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfData
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo
import com.minovex.paintcolor.pdf.entity.ZipCenterPlansInfo
import com.minovex.paintcolor.vector.entity.VectorData
import java.io.ByteArrayInputStream
import java.io.File
import paint.codec.ColorDataParser
import pdf.PdfOriginLoader

/**
 * loadColorData is final, so subclasses only name their main file and decide how the finished data
 * is stored.
 */
abstract class AbstractPaintLoader : ColorLoader {

    /**
     * Tried first when locating the main file; getFileKeyword is the fallback, and both count
     * toward the three recognised files that verifyFiles needs.
     */
    abstract fun getExactFileName(): String

    abstract fun getFileKeyword(): String

    /**
     * Receives the main file found in the directory, which may be null, after initColorModeData
     * has run and before any preFill.
     */
    abstract fun saveColorData(f: File?, paintData: PdfBaseData)

    /**
     * Pre-filling is on for every loader except PdfOriginLoader instances.
     */
    open fun shouldPreFill(): Boolean = this !is PdfOriginLoader

    final override suspend fun loadColorData(
        data: ParamsData, size: ColorSize?,
        colorMode: ColorMode, mLineMode: LineMode, mPaintMode: PaintMode
    ): ColorData {
        // When the params already carry a PdfBaseData it is reused as a cache, and the file-count
        // check is skipped.
        val p = data.colorData is PdfBaseData
        val dir = data.directory
        if (!p && !verifyFiles(dir, getExactFileName(), getFileKeyword())) {
            LogUtils.logErrorFormatted("paint_operator", "verifyFiles listFiles", dir.listFiles())

            throw RuntimeException(ColorInitError.MISS_SOURCE_ERROR.MSG)
        }
        // If several names contain the keyword, the first one in listFiles order wins, and that
        // order is not fixed.
        val font = findFileExact(dir, getExactFileName())
            ?.takeIf { it.exists() } ?: findFileContaining(dir, getFileKeyword())
        val shape = findFileExact(dir, "ri")
            ?.takeIf { it.exists() } ?: findFileContaining(dir, "region")
        val colored = findFileExact(dir, "c")
            ?.takeIf { it.exists() } ?: findFileContaining(dir, "colored")
        val detailFile = findFileExact(dir, "de")
            ?.takeIf { it.exists() } ?: findFileContaining(dir, "detail.json")

        // The region image is the only file without which no size can be found.
        if (shape == null) throw RuntimeException(ColorInitError.MISS_REGION.MSG)

        // An existing PdfBaseData is kept; otherwise VECTOR mode gets VectorData and every other
        // mode gets PdfData.
        val source: PdfBaseData = data.colorData as? PdfBaseData
            ?: if (mPaintMode == PaintMode.VECTOR) VectorData() else PdfData()
        val opts = BitmapFactory.Options().apply {
            inMutable = true
            // This first decode only fills outWidth and outHeight, which become the original size.
            inJustDecodeBounds = true
        }
        EncryptedBitmaps.decryptBitmap(shape.absolutePath, opts)
        source.colorMode = colorMode
        source.mLineMode = mLineMode

        val oriW = opts.outWidth
        val oriH = opts.outHeight
        var targetW = oriW
        var targetH = oriH
        // Explicit width and height are used when both are positive; otherwise the scale ratio
        // applies. For example, a 2000x1500 original with width 0 and scale 0.5 gives 1000x750.
        if (size != null) {
            targetW = size.width
            targetH = size.height

            if (targetW <= 0 || targetH <= 0) {
                val ratio = size.scale
                if (ratio != 1f) {
                    targetW = (oriW * ratio).toInt()
                    targetH = (oriH * ratio).toInt()
                } else {
                    targetW = oriW
                    targetH = oriH
                }
            }
        }
        // The target never exceeds the original, and each axis is clamped on its own. A request of
        // 3000x1000 against 2000x1500 becomes 2000x1000, so the aspect ratio can change.
        if (targetW > oriW) targetW = oriW
        if (targetH > oriH) targetH = oriH
        // The same options object serves every later decode, so inSampleSize and inBitmap are set
        // again before each use.
        opts.inJustDecodeBounds = false
        var regionBitmap = source.regionBitmap
        // A cached bitmap that already has the target size is kept. A live larger one is rescaled,
        // and a null, recycled or smaller one is decoded again.
        if (regionBitmap == null || regionBitmap.isRecycled || regionBitmap.width != targetW || regionBitmap.height != targetH) {
            val src = if (regionBitmap == null || regionBitmap.isRecycled || regionBitmap.width < targetW || regionBitmap.height < targetH) {
                EncryptedBitmaps.decryptBitmap(shape.absolutePath, opts)
            } else {
                regionBitmap
            }
            // scaleBitmap recycles its input whenever it returns a new bitmap, so a rescaled
            // cached region bitmap must not be used afterwards.
            regionBitmap = scaleBitmap(src, targetW, targetH)
        }
        source.regionBitmap = regionBitmap
        // This is reached only when decoding failed, or when scaleBitmap was given a recycled
        // bitmap.
        if (regionBitmap == null) {
            throw RuntimeException(ColorInitError.MISS_REGION.MSG)
        }
        source.w = regionBitmap.width
        source.h = regionBitmap.height

        LogUtils.logDebugFormatted("paint_operator", "sWidth ${source.w} sHeight ${source.h}")

        if (colored != null && colored.exists() &&
            (source.coloredBitmap == null || source.coloredBitmap!!.isRecycled || source.coloredBitmap!!.width != targetW || source.coloredBitmap!!.height != targetH)
        ) {
            // The sample size is the largest power of two not above the shrink ratio, so the
            // decode stays at least as large as the target and is then scaled exactly. For
            // example, 4000x3000 to 1000x750 samples by 4.
            opts.inSampleSize = computeSampleScale(colored, targetW, targetH).second
            // The old pixel memory is reused only while that bitmap is live and no smaller than the target.
            opts.inBitmap = if (source.coloredBitmap == null || source.coloredBitmap!!.isRecycled || source.coloredBitmap!!.width < targetW || source.coloredBitmap!!.height < targetH) {
                null
            } else {
                source.coloredBitmap
            }
            source.coloredBitmap = EncryptedBitmaps.decryptBitmap(colored.absolutePath, opts)
            source.coloredBitmap = scaleBitmap(source.coloredBitmap, targetW, targetH)
        }
        // numScale keeps the last load's scale when the edit bitmap is reused, which skips the
        // rescaling of areas and centers below.
        val lastNumScale = source.numScale
        var numScale = lastNumScale

        if (source.mEditBitmap == null || source.mEditBitmap!!.isRecycled || source.mEditBitmap!!.width != targetW || source.mEditBitmap!!.height != targetH) {
            val s = computeSampleScale(shape, targetW, targetH)
            // Ceiling division gives the size the sampled decode will have. For example, oriW 1001
            // with sample 2 gives 501.
            val decodedW = (oriW + s.second - 1) / s.second
            val decodedH = (oriH + s.second - 1) / s.second
            // The old edit bitmap's memory is passed as inBitmap only when it holds at least as
            // many pixels as the decode will produce.
            opts.inBitmap = if (source.mEditBitmap == null || source.mEditBitmap!!.isRecycled ||
                source.mEditBitmap!!.width.toLong() * source.mEditBitmap!!.height < decodedW.toLong() * decodedH) {
                null
            } else {
                source.mEditBitmap
            }
            // numScale takes the unrounded ratio of original to target, not the power of two; it
            // is 1 when no shrinking is needed.
            numScale = s.first
            opts.inSampleSize = s.second
            source.mEditBitmap = EncryptedBitmaps.decryptBitmap(shape.absolutePath, opts)
            source.mEditBitmap?.setHasAlpha(true)
            source.mEditBitmap = scaleBitmap(source.mEditBitmap, targetW, targetH)
        }

        // The region list and the colored blocks are set only on the first load, so later loads
        // keep the filled state.
        if (source.allRegions.isEmpty()) {
            source.coloredRegions = data.coloredBlocks ?: ArrayList()
            source.allRegions = ArrayList()
        }
        source.fillingEndMap = HashMap()

        source.numScale = numScale
        // The detail file is required on every load, even when the panel already exists and the
        // file is not read.
        val detail = detailFile ?: throw RuntimeException(ColorInitError.MISS_DETAIL.MSG)
        if (source.colorPanel.isNullOrEmpty()) {
            var centerInfo = if (detail.exists()) {
                try {
                    val path = detail.absolutePath
                    // Any failure while decrypting or parsing yields null, and loading continues
                    // with no plans and empty center data.
                    val file = DataLib.decryptFile(path)
                    file?.let {
                        com.alibaba.fastjson2.JSON.parseObject(
                            IoUtils.readStreamToString(ByteArrayInputStream(file)),
                            ZipCenterPlansInfo::class.java
                        ) as ZipCenterPlansInfo?
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            val subColors = ColorDataParser.parseSubColors(centerInfo?.subcolor)
            // center_float is preferred whenever it is non-empty; either source is parsed at the
            // current numScale.
            val centerMap = if (!centerInfo?.center_float.isNullOrEmpty()) {
                ColorDataParser.parseCenters(centerInfo?.center_float, numScale)
            } else {
                ColorDataParser.parseCenters(centerInfo?.center, numScale)
            }
            centerInfo?.plans?.let { planList ->
                val plans = planList[0]
                val panel = ArrayList<ColorOfPanel>()
                if (!plans.isNullOrEmpty()) {
                    plans.split("|").forEach {
                        val split = it.split("#").toTypedArray()
                        val color = try {
                            Color.parseColor("#FF" + split[1])
                        } catch (e: Exception) {
                            LogUtils.logErrorFormatted("paint_operator", "decode plan error $split")
                            Color.BLACK
                        }
                        val p = ColorOfPanel(color)
                        val arr = split[0]
                        val regions = HashMap<Int, RegionInfo?>()
                        if (!arr.isNullOrEmpty()) {
                            // Each id must parse as an integer. Ids are only reserved here with
                            // null, and they are filled below once a center is found.
                            arr.split(",").forEach { region ->
                                val rInt = region.toInt()
                                regions[rInt] = null
                            }
                        }
                        p.regions = regions
                        panel.add(p)
                    }
                }
                // The panel is replaced only when plans exist; otherwise colorPanel keeps its
                // previous value.
                source.colorPanel = panel
            }
            if (source.regionBitmap != null) {
                // These are the largest valid pixel coordinates, used to clamp rectangles read
                // from the JSON.
                val withShape = source.regionBitmap!!.width - 1f
                val heightShape = source.regionBitmap!!.height - 1f
                // index is the panel entry's position, so every region of one color shares the
                // same index.
                var index = 0
                for (panelData in source.colorPanel.orEmpty()) {
                    for (rId in panelData.regions.keys) {
                        val info = centerMap[rId]
                        // A region without a parsed center stays null in the panel map and is left
                        // out of allRegions.
                        if (info != null) {
                            val regionInfo = PdfRegionInfo(index, rId, info).apply {
                                filling = false
                                filled = false
                                selected = false
                                this.sRectF = RectF()
                            }
                            // Rectangles from the JSON are used only at full scale, with right and
                            // bottom clamped to the last pixel. For example, at width 800, a maxX
                            // of 805 becomes 799.
                            if (numScale == 1f) {
                                val rect = centerInfo?.area?.get("$rId")
                                if (rect != null) {
                                    regionInfo.sRectF.left = rect.minX
                                    regionInfo.sRectF.top = rect.minY

                                    var right = if (rect.maxX > withShape) withShape else rect.maxX
                                    regionInfo.sRectF.right = right
                                    var bottom =
                                        if (rect.maxY > heightShape) heightShape else rect.maxY
                                    regionInfo.sRectF.bottom = bottom
                                }
                            }
                            panelData.regions[rId] = regionInfo
                            source.allRegions.add(regionInfo)
                        }
                    }
                    panelData.subColor = subColors[panelData.color]
                    index++
                }
                // At any other scale, or when the JSON has no areas, every rectangle is measured
                // from the region bitmap instead; this must run after allRegions is filled.
                if (centerInfo?.area == null || numScale != 1f) {
                    if (centerInfo != null) {
                        centerInfo.area = HashMap()
                    }
                    fillAreaBounds(source)
                }
            }
        } else {
            // The rectangles are measured again only when the edit bitmap was decoded at a new
            // scale.
            if (numScale != lastNumScale) {
                fillAreaBounds(source)
            }

            // The centers are already at the last load's scale, so only the change is applied.
            val rescale = numScale / lastNumScale
            for (region in source.allRegions) {
                region.c?.apply {
                    // Area shrinks by the square of the change. For example, going from numScale 1
                    // to 2, s=400 becomes 100 and x=50 becomes 25.
                    s /= rescale * rescale
                    x /= rescale
                    y /= rescale
                }
            }
        }

        // The color mode data is prepared before saving, and pre-filling runs last on the saved
        // data.
        source.initColorModeData()
        saveColorData(font, source)
        if (shouldPreFill()) {
            source.preFill()
        }
        return source
    }

    companion object {
        /**
         * Returns null when dir is not a directory or cannot be listed.
         */
        private fun findFileExact(dir: File, exactName: String): File? {
            if (!dir.isDirectory) return null
            val files = dir.listFiles() ?: return null
            for (file in files) {
                if (file.name == exactName) {
                    return file
                }
            }
            return null
        }

        /**
         * This matches substrings, so any file whose name merely contains the keyword qualifies.
         */
        private fun findFileContaining(dir: File, keyword: String): File? {
            if (!dir.isDirectory) return null
            val files = dir.listFiles() ?: return null
            for (file in files) {
                if (file.name.contains(keyword)) {
                    return file
                }
            }
            return null
        }

        /**
         * 统计目录中可识别的资源文件，至少需要3个
         */
        private fun verifyFiles(dir: File, exactName: String, keyword: String): Boolean {
            // Files are counted, not kinds of file, so two region-named files plus "de" already
            // reach three; each file counts at most once.
            if (!dir.isDirectory) return false
            var i = 0
            dir.listFiles()?.let { files ->
                for (file in files) {
                    val name = file.name
                    if (name == exactName || name.contains(keyword) ||
                        name.contains("region") || name == "ri" ||
                        name.contains("detail.json") || name == "de"
                    ) {
                        i++
                    }
                }
            }
            return i >= 3
        }

        /**
         * The result is src itself when src is null or already the requested size. Otherwise a
         * scaled copy is returned and src is recycled, and a recycled src yields null.
         */
        fun scaleBitmap(src: Bitmap?, width: Int, height: Int): Bitmap? {
            if (src == null) {
                return src
            }
            if (src.width == width && src.height == height) {
                return src
            }
            var scaleBitmap: Bitmap? = null
            if (!src.isRecycled) {
                val sourceHeight = src.height
                val sourceWidth = src.width
                if (sourceHeight == height && sourceWidth == width) {
                    scaleBitmap = src
                } else {
                    val scaleX = width.toFloat() / sourceWidth
                    val scaleY = height.toFloat() / sourceHeight
                    val matrix = Matrix()
                    matrix.postScale(scaleX, scaleY)
                    // Filtering is off, so the scaled pixels are nearest-sampled.
                    scaleBitmap = Bitmap.createBitmap(src, 0, 0, sourceWidth, sourceHeight, matrix, false)
                }
            }
            if (src != scaleBitmap) {
                src.recycle()
            }
            return scaleBitmap
        }

        /**
         * 返回缩放系数
         */
        fun computeSampleScale(f: File, reqW: Int, reqH: Int): Pair<Float, Int> {
            // 先获取原始尺寸
            val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The whole file is decrypted only to read its bounds; if decryption returns null, no
            // bounds are read.
            val bytes = DataLib.decryptFile(f.absolutePath)
            if (bytes != null) {
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, o)
            }
            var scale: Float = 1f
            var inSampleSize: Int = 1
            val width = o.outWidth
            val height = o.outHeight

            // The smaller of the two ratios is used, so neither axis is sampled below its target.
            // For example, 4000x3000 to 1000x900 gives a scale of 3.33, which floors to 3, giving
            // a sample size of 2.
            if (width > reqW || height > reqH) { // 先检查是否需要缩放
                val scaleW = width.toFloat() / reqW
                val scaleH = height.toFloat() / reqH
                scale = if (scaleW < scaleH) scaleW else scaleH
                // 取不超过scale的最大2的次幂作为采样率
                while (inSampleSize * 2 <= scale.toInt()) {
                    inSampleSize *= 2
                }
            }
            return Pair(scale, inSampleSize)
        }

        /**
         * 填充pdf各区域实际边界
         */
        private fun fillAreaBounds(dest: PdfBaseData) {
            // The bounds are measured on the region bitmap at its current size; a missing or
            // recycled bitmap leaves every rectangle unchanged.
            if (dest.regionBitmap == null || dest.regionBitmap!!.isRecycled) {
                return
            }
            val allArea = FillColor.initRegionAreas(dest.w, dest.h, dest.regionBitmap)
            for (region in dest.allRegions) {
                // Each region's rectangle is looked up by its b number, and the four values are
                // read as left, top, right and bottom.
                val areaRect = FillColor.getAreaByNum(allArea, region.b)
                region.sRectF.left = areaRect[0].toFloat()
                region.sRectF.top = areaRect[1].toFloat()
                region.sRectF.right = areaRect[2].toFloat()
                region.sRectF.bottom = areaRect[3].toFloat()
            }
            // The area map is released only after every region has read its rectangle.
            FillColor.destroyAreaMap(allArea)
        }
    }
}
