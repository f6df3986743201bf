/*
 * Records a coloring session of a PDF-backed picture as video through a lazily created
 * NVideoEncoder. findFlag checks the bitmaps and prepares a drawer and the encoder, returning the
 * drawer's int together with the encoder's Boolean. findCode then encodes the current frame on
 * each call, and onDestroy releases the encoder. findFlag is therefore the step that sets up the
 * state the other two methods use.
 */
package video.pdf

import app.paint2.PaintState
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.video.NVideoEncoder
import media.player.PlaybackHandler

class PdfVideoExporter : PlaybackHandler {

    /**
     * The encoder is built on first access through videoEncoder.
     */
    private val encoderLazy = lazy { NVideoEncoder() }
    private val videoEncoder by encoderLazy

    override fun findFlag(videoData: PaintState, outPath: String): Pair<Int, Boolean>? {
        // Non-PDF data returns null before selectCodec runs.
        if (videoData.colorData !is PdfBaseData) {
            return null
        }
        val fourcc: Int
        videoEncoder.selectCodec()
        val data = videoData.colorData as PdfBaseData
        // With a colored bitmap, the colored drawer needs the region, origin and colored bitmaps
        // alive. Otherwise the normal drawer needs only region and origin. Any null or recycled
        // bitmap ends the call with null.
        if (data.coloredBitmap != null) {
            if (data.regionBitmap == null || data.regionBitmap!!.isRecycled) {
                return null
            }
            if (data.originBitmap == null || data.originBitmap!!.isRecycled) {
                return null
            }
            if (data.coloredBitmap == null || data.coloredBitmap!!.isRecycled) {
                return null
            }
            // The final argument is true only in GRAY color mode; the same holds for the normal
            // drawer.
            fourcc = videoEncoder.prepareColoredDrawer(
                data.regionBitmap!!,
                data.originBitmap!!,
                data.coloredBitmap!!,
                videoData.previousFillIndices,
                videoData.fillIndices,
                videoData.bitmap,
                videoData.colorMode == ColorMode.GRAY
            )
        } else {
            if (data.regionBitmap == null || data.regionBitmap!!.isRecycled) {
                return null
            }
            if (data.originBitmap == null || data.originBitmap!!.isRecycled) {
                return null
            }
            fourcc = videoEncoder.prepareNormalDrawer(
                data.regionBitmap!!,
                data.originBitmap!!,
                videoData.previousFillIndices,
                videoData.fillIndices,
                videoData.bitmap,
                videoData.colorMode == ColorMode.GRAY
            )
        }
        // For data built by PdfVideoLoader, previousFillIndices holds the color data's width and
        // height.
        val encoder = videoEncoder.prepareEncoder(outPath, videoData.previousFillIndices)
        return Pair(fourcc, encoder)
    }

    override fun findCode(videoData: PaintState, fourcc: Int): Int? {
        // Returns the encoder's result for the current frame.
        return videoEncoder.encodeCurrentFrame()
    }

    override fun onDestroy() {
        videoEncoder.release()
    }
}
