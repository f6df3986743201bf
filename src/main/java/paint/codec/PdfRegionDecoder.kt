/*
 * Renders the first page of an in-memory PDF into bitmaps. openAndGetSize must run first: it opens
 * a renderer and page 0 and reports the page size enlarged fivefold. decodeRegion renders one
 * sampled tile of that enlarged space into a pooled bitmap, and renderScaled draws the whole page
 * at a given width. Once recycled is set, both return bitmaps without rendering.
 */
package paint.codec

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.bitmap.BitmapPool
import logging.LogUtils
import java.io.File
import java.io.FileOutputStream

class PdfRegionDecoder(private val pdfBytes: ByteArray) {

    var mRenderer: PdfRenderer? = null
    var mPage: PdfRenderer.Page? = null
    private var mParcelFileDescriptor: ParcelFileDescriptor? = null

    var bitmapPool: BitmapPool? = null

    /**
     * Volatile so a flag set on one thread is seen by decoding threads.
     */
    @Volatile
    var recycled = false

    /**
     * sRect is in the enlarged space and scale is the sample factor; bitmapPool must be set first,
     * as the result is force-unwrapped. Synchronized so only one region renders on the shared page
     * at a time.
     */
    @Synchronized
    fun decodeRegion(scale: Int, sRect: RectF): Bitmap {
        val x = sRect.left / scale
        val y = sRect.top / scale
        val w = sRect.width() / scale
        val h = sRect.height() / scale
        val bitmap = bitmapPool?.obtain(w.toInt(), h.toInt(), Bitmap.Config.ARGB_8888)

        try {
            if (!recycled) {
                val matrix = Matrix()
                // pages are rendered at five times their PDF size
                val scale = 5.0f / scale
                matrix.setScale(scale, scale)
                // Page points scale by 5/scale, then shift so the region's corner lands at the
                // origin: with scale 2 and sRect left 200, top 100, page point (40, 20) maps to
                // (0, 0).
                matrix.postTranslate((-x), (-y))

                mPage?.render(bitmap!!, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        } catch (e: Exception) {
            // Render errors are only logged; the bitmap is returned either way.
            LogUtils.logErrorFormatted("paint_operator", "decodeRegion error")
        }

        return bitmap!!
    }

    fun openAndGetSize(): Point {
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        val tempFile = File.createTempFile("temp", null)
        try {
            FileOutputStream(tempFile).use { fos ->
                fos.write(pdfBytes)
            }
            parcelFileDescriptor =
                ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The temporary file is deleted whether or not the descriptor opened.
            tempFile.delete()
        }

        mParcelFileDescriptor = parcelFileDescriptor

        if (parcelFileDescriptor != null) {
            try {
                val renderer = PdfRenderer(parcelFileDescriptor)
                mRenderer = renderer
                val page = renderer.openPage(0)
                mPage = page
                if (page != null) {
                    return Point(
                        (page.width * 5.0f).toInt(),
                        (page.height * 5.0f).toInt()
                    )
                }
                mRenderer?.close()
                mParcelFileDescriptor?.close()
            } catch (e: Exception) {
                LogUtils.logErrorFormatted("PDFRegionDecoder", e.message)
                runCatching { mRenderer?.close() }
                runCatching { mParcelFileDescriptor?.close() }
            }
        }
        // Any failure yields a zero-sized Point.
        return Point()
    }

    fun renderScaled(targetWidth: Int, targetHeight: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        bitmap.isPremultiplied = true
        if (!recycled) {
            val matrix = Matrix()
            // Scale comes from width alone, so a targetHeight off the page's aspect ratio crops it
            // or leaves blank rows; with no page the divisor is 1 and nothing is drawn.
            val scale = targetWidth.toFloat() / (mPage?.width ?: 1)
            matrix.setScale(scale, scale)
            mPage?.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        }
        return bitmap
    }

}
