/*
 * Turns the progress of an SVG fill into encoded video frames through one lazily created
 * NVideoEncoder. findFlag runs first to select the codec and prepare the drawer and encoder.
 * findCode then draws the region stored under each progress value and encodes the frame, and
 * onDestroy releases the encoder.
 */
package paint.video

import app.paint2.PaintState
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.svg.entity.SvgData
import com.minovex.paintcolor.svg.entity.SvgRegionInfo
import com.minovex.paintcolor.video.NVideoEncoder
import media.player.PlaybackHandler

class VideoEncoderWrapper : PlaybackHandler {

    private val encoderLazy = lazy { NVideoEncoder() }

    /**
     * Non-SVG data throws, and a missing or recycled frame bitmap returns -1 without encoding.
     */
    override fun findCode(paintState: PaintState, progress: Int): Int? {
        val data = paintState.colorData
        if (data !is SvgData) {
            throw RuntimeException("video type error")
        }
            // draw data to frame bitmap
            val inBitmap = data.mInBitmap
            if (inBitmap == null || inBitmap.isRecycled) {
                return -1 // exit
            }
            // A progress value with no region still encodes the unchanged frame; a region that is
            // not SvgRegionInfo throws ClassCastException.
            val region = paintState.regions[progress]
            if (region != null) {
                data.updateFrameByBlock(region as SvgRegionInfo)
            }
            return getEncoder().encodeBitmapFrame(data.mInBitmap)
    }

    /**
     * Returns null for non-SVG data; otherwise selectCodec runs before the drawer and encoder are
     * prepared with the stored width and height.
     */
    override fun findFlag(videoData: PaintState, outPath: String): Pair<Int, Boolean>? {
        val data = videoData.colorData
        if (data is SvgData) {
            getEncoder().selectCodec()
            val h = getEncoder()
                    .prepareSvgDrawer(
                            videoData.previousFillIndices,
                            videoData.fillIndices,
                            videoData.bitmap,
                            videoData.colorMode == ColorMode.GRAY
                    )
            val f = getEncoder().prepareEncoder(
                    outPath,
                    videoData.previousFillIndices,
            )
            return Pair(h, f)
        }
        return null
    }

    fun getEncoder(): NVideoEncoder {
        return encoderLazy.value
    }

    /**
     * The lazy encoder is created here if no other method has used it yet.
     */
    override fun onDestroy() {
        getEncoder().release()
    }

}
