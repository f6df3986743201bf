/*
 * Opens the decrypted PDF, records its origin size and builds a pyramid of region tiles for the
 * data. It picks a default sample size, a power of two, from how far the page must shrink to fit
 * the PaintOperator sample bounds. It then builds tiles for that size and every halving of it down
 * to 1, each tile at most 1024 pixels per side once subsampled. Only tiles at the default size
 * start enabled and get their bitmaps decoded here.
 */
package paint.loader

import android.graphics.RectF
import app.bitmap.BitmapPool
import app.paint.PaintOperator
import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfData
import paint.codec.PdfRegionDecoder
import paint.region.PaintRegion
import java.io.File

class PdfOriginLoader: AbstractPaintLoader() {
    /**
     * One 16 MiB pool, created on first use, is shared by the data and its decoder.
     */
    private val bitmapPool = lazy(PoolFactory.instance)

    override fun getExactFileName() = "p"

    override fun getFileKeyword() = "origin"

    override fun saveColorData(file: File?, colorData: PdfBaseData) {
        if (colorData is PdfData && file != null) {
            // A decrypt failure, like a failed size read below, is thrown as a RuntimeException
            // carrying the PDF origin error message.
            val decrypt = DataLib.decryptFile(file.absolutePath)
                ?: throw RuntimeException(ColorInitError.PDF_ORIGIN_ERROR.MSG)
            colorData.decoder = PdfRegionDecoder(decrypt)
            colorData.bitmapPool = bitmapPool.value
            colorData.decoder?.bitmapPool = bitmapPool.value

            val p = colorData.decoder?.openAndGetSize()
                ?: throw RuntimeException(ColorInitError.PDF_ORIGIN_ERROR.MSG)

            colorData.mOriginWidth = p.x.toFloat()
            colorData.mOriginHeight = p.y.toFloat()

            // The smaller of the two ratios is used, so the fitted page stays inside both bounds.
            var scale = PaintOperator.sampleCountB / colorData.mOriginWidth
            val scaleA = PaintOperator.sampleCountA / colorData.mOriginHeight
            if (scale > scaleA) {
                scale = scaleA
            }
            val defWidth = (colorData.mOriginWidth * scale).toInt()
            val defHeight = (colorData.mOriginHeight * scale).toInt()
            // A page that shrinks to zero width or height falls back to a sample size of 32.
            val def = if (defWidth == 0 || defHeight == 0) {
                32
            } else {
                // The ratios of origin to fitted size are rounded and the smaller one is taken.
                val split = if (colorData.mOriginHeight > defHeight || colorData.mOriginWidth > defWidth) {
                    val bt = Math.rint((colorData.mOriginHeight / defHeight).toDouble()).toFloat()
                    val r = Math.rint((colorData.mOriginWidth / defWidth).toDouble()).toFloat()
                    if (bt < r) bt.toInt() else r.toInt()
                } else {
                    1
                }
                //计算尽可能靠近split的2的指数
                var result = 1
                // This yields the largest power of two below split, or 1: split 4 gives 2, split 5
                // gives 4, and split 2 or less gives 1.
                while (result * 2 < split) {
                    result *= 2
                }
                result
            }

            colorData.mDefaultSampleSize = def

            val maxSize = 1024f
            var size = colorData.mDefaultSampleSize

            var tileW: Float
            var tileH: Float

            var blockX = 1
            var blockY = 1

            var index = 0

            // The default size is always a power of two, so halving reaches exactly 1 and the loop
            // ends.
            while (true) {
                tileW = colorData.mOriginWidth / blockX
                tileH = colorData.mOriginHeight / blockY
                var subW = tileW / size
                var subH = tileH / size

                // Block counts carry over from the larger sizes and only grow. Example, width
                // 4000: at size 2 one block is 2000 subsampled pixels, so it becomes two of 1000;
                // at size 1 these grow to four blocks of 1000.
                while (subW > maxSize) {
                    blockX += 1
                    tileW = colorData.mOriginWidth / blockX
                    subW = tileW / size
                }
                while (subH > maxSize) {
                    blockY += 1
                    tileH = colorData.mOriginHeight / blockY
                    subH = tileH / size
                }

                val maxRegionList = ArrayList<PaintRegion>(blockX * blockY)
                for (i in 0 until blockX) {
                    for (j in 0 until blockY) {
                        // The index is never reset, so region ids run from 1 and stay unique
                        // across all sizes.
                        maxRegionList.add(PaintRegion(++index).apply {
                            paintMode = size
                            enable = size == colorData.mDefaultSampleSize
                            regionBound = RectF(i * tileW,
                                j * tileH,
                                if (i == blockX - 1) colorData.mOriginWidth else (i + 1) * tileW,
                                if (j == blockY - 1) colorData.mOriginHeight else (j + 1) * tileH
                            )
                            touchBound = RectF(0f, 0f, 0f, 0f)
                            clipBound = RectF(regionBound)
                        })
                    }
                }
                // Each sample size is mapped to its tile list, and to the page width at that size,
                // truncated.
                colorData.tilesMap[size] = maxRegionList
                //取整
                colorData.mSampleSizeOfSize.put(size, (colorData.mOriginWidth / size).toInt())

                if (size == 1) {
                    break
                }

                size /= 2
            }
            // Only the default-size tiles get their bitmaps decoded here.
            colorData.decoder?.let {
                colorData.tilesMap.getOrDefault(colorData.mDefaultSampleSize, null)?.forEach { r ->
                    r.clipBound?.let { c ->
                        r.regionBitmap = it.decodeRegion(r.paintMode, c)
                    }
                }
            }
        }
    }

    private class PoolFactory: Function0<BitmapPool> {
        override fun invoke(): BitmapPool {
            return BitmapPool(16L * 1024 * 1024)
        }
        companion object {
            val instance = PoolFactory()
        }
    }
}
