/*
 * Loads the original page image for PdfData. On the first call it decrypts the file, builds a
 * PdfRegionDecoder and records the page's native size. Every call then renders a fresh bitmap at
 * the data's w by h. Failure to decrypt or to open the page throws a RuntimeException carrying the
 * PDF origin error message.
 */
package pdf

import android.graphics.Bitmap
import android.graphics.Point

import com.minovex.color.crypt.DataLib
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.pdf.entity.PdfData

import java.io.File

import paint.codec.PdfRegionDecoder
import paint.loader.AbstractPaintLoader

class PdfOriginLoader : AbstractPaintLoader() {
    //初始化 原图
    override fun saveColorData(file: File?, baseData: PdfBaseData) {
        // Other data types, or a null file, leave baseData unchanged.
        if (baseData is PdfData && file != null) {
            baseData.let {
                // The decoder is kept on baseData, so later calls skip decryption and only render
                // again.
                if (baseData.decoder == null) {
                    val decryptData: ByteArray =
                        DataLib.decryptFile(file.absolutePath)
                            ?: throw RuntimeException(ColorInitError.PDF_ORIGIN_ERROR.MSG)
                    baseData.decoder = PdfRegionDecoder(decryptData)
                    // The x and y of the returned size become the original width and height, and a
                    // null size throws.
                    baseData.decoder?.openAndGetSize()?.apply {
                        baseData.mOriginWidth = x.toFloat()
                        baseData.mOriginHeight = y.toFloat()
                    } ?: throw RuntimeException(ColorInitError.PDF_ORIGIN_ERROR.MSG)
                }
                // Both branches render at w by h. The else branch first recycles the live bitmap,
                // so its memory is released before the replacement is assigned.
                if (baseData.originBitmap == null || baseData.originBitmap?.isRecycled == true) {
                    baseData.originBitmap = baseData.decoder?.renderScaled(
                        baseData.w,
                        baseData.h
                    )
                } else {
                    baseData.originBitmap?.recycle()
                    baseData.originBitmap = baseData.decoder?.renderScaled(
                        baseData.w,
                        baseData.h
                    )
                }
            }
        }
    }

    /**
     * Returns the constant keyword "origin" for this loader.
     */
    override fun getFileKeyword() = "origin"

    override fun getExactFileName() = "p"
}
