package com.minovex.paintcolor.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import media.player.CodecState
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.Codec
import org.jcodec.common.Format
import org.jcodec.common.io.NIOUtils
import org.jcodec.common.io.SeekableByteChannel
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.jcodec.common.model.Rational
import java.io.File

/**
 * The replay video's encoder: the frames of a picture being coloured, one region a frame in the
 * order the regions were coloured, then the finished picture held a moment and the ending picture,
 * encoded as H.264 in an MP4 file (jcodec's pure-Java encoder).
 *
 * Frames come two ways. The PDF and vector drawers ([prepareNormalDrawer],
 * [prepareColoredDrawer]) keep the frame here: the region bitmap (each pixel's RGB the number of
 * its region) tells which pixels a step colours, the origin bitmap (the lines) is drawn over the
 * colours; [encodeCurrentFrame] draws and encodes the next step. The SVG drawer
 * ([prepareSvgDrawer]) takes frames the caller drew ([encodeBitmapFrame]). A drawer returns the
 * number of frames the video will have, the encoder ([prepareEncoder]) whether its file opened;
 * each encode returns the frames still to come, 0 once the file is finished, -1 on failure.
 * [size] arrays are width then height.
 */
class NVideoEncoder {

    private var width = 0
    private var height = 0
    private var steps = 0
    private var encoded = 0
    private var total = 0
    private var gray = false

    private var fills: IntArray = IntArray(0)
    // 2 for region, colour pairs (colours from the panel), 1 for regions alone (colours from the
    // coloured picture).
    private var stride = 1
    private var regions: IntArray? = null
    private var colors: IntArray? = null
    private var colorLayer: Bitmap? = null
    private var lines: Bitmap? = null
    private var ending: Bitmap? = null
    private var frame: Bitmap? = null
    private val paint = Paint().apply { isFilterBitmap = true }

    private var channel: SeekableByteChannel? = null
    private var encoder: SequenceEncoder? = null
    private var outFile: File? = null

    /** Picks the H.264 encoder: jcodec's, in pure Java, so every device has it. */
    fun selectCodec() {
        CodecState.codecName = CODEC_NAME
        CodecState.codecIndex = 0
        CodecState.codecSupported = true
    }

    fun prepareNormalDrawer(
        region: Bitmap, origin: Bitmap, size: IntArray?, fillIndices: IntArray?, ending: Bitmap?, gray: Boolean
    ): Int = prepareDrawer(region, origin, null, size, fillIndices, 2, ending, gray)

    fun prepareColoredDrawer(
        region: Bitmap, origin: Bitmap, colored: Bitmap, size: IntArray?, fillIndices: IntArray?, ending: Bitmap?, gray: Boolean
    ): Int = prepareDrawer(region, origin, colored, size, fillIndices, 1, ending, gray)

    fun prepareSvgDrawer(size: IntArray?, fillIndices: IntArray?, ending: Bitmap?, gray: Boolean): Int {
        if (!setSize(size)) return -1
        fills = fillIndices ?: IntArray(0)
        stride = 1
        steps = fills.size
        this.gray = gray
        this.ending = ending
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        return frameCount()
    }

    private fun prepareDrawer(
        region: Bitmap, origin: Bitmap, colored: Bitmap?, size: IntArray?, fillIndices: IntArray?,
        stride: Int, ending: Bitmap?, gray: Boolean
    ): Int {
        if (!setSize(size)) return -1
        fills = fillIndices ?: IntArray(0)
        this.stride = stride
        steps = fills.size / stride
        this.gray = gray
        this.ending = ending
        regions = pixels(region)
        colors = colored?.let { pixels(it) }
        lines = origin
        // Unfilled regions: white, or in the grey mode their colour's grey.
        val base = IntArray(width * height) { Color.WHITE }
        if (gray) {
            val panel = HashMap<Int, Int>()
            for (i in 0 until steps) if (stride == 2) panel[fills[i * 2]] = fills[i * 2 + 1]
            val regionPixels = regions!!
            for (i in base.indices) {
                val color = colors?.get(i) ?: panel[regionPixels[i] and RGB] ?: continue
                base[i] = grayOf(color)
            }
        }
        colorLayer = Bitmap.createBitmap(base, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawFrame()
        return frameCount()
    }

    /** Opens the MP4 file at [outPath] for frames of [size]; false when it cannot be written. */
    fun prepareEncoder(outPath: String, size: IntArray?): Boolean {
        if (!setSize(size)) return false
        return try {
            val file = File(outPath)
            file.parentFile?.mkdirs()
            val out = NIOUtils.writableChannel(file)
            channel = out
            outFile = file
            encoder = SequenceEncoder(out, Rational.R(FPS, 1), Format.MOV, Codec.H264, null)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            release()
            false
        }
    }

    /** Colours the next region on the kept frame (PDF and vector) and encodes it. */
    fun encodeCurrentFrame(): Int {
        val layer = colorLayer ?: return -1
        if (encoded < steps) {
            val regionPixels = regions ?: return -1
            val number = fills[encoded * stride]
            val panelColor = if (stride == 2) fills[encoded * stride + 1] else 0
            val pixels = IntArray(width * height)
            layer.getPixels(pixels, 0, width, 0, 0, width, height)
            for (i in pixels.indices) {
                if (regionPixels[i] and RGB == number) pixels[i] = colors?.get(i) ?: panelColor
            }
            layer.setPixels(pixels, 0, width, 0, 0, width, height)
            drawFrame()
        }
        return encodeNext(frame)
    }

    /** The colours, with the lines over them. */
    private fun drawFrame() {
        val canvas = Canvas(frame ?: return)
        canvas.drawBitmap(colorLayer ?: return, 0f, 0f, null)
        lines?.takeIf { !it.isRecycled }?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), paint) }
    }

    /** Encodes a frame the caller drew (SVG); past the coloured steps the ending frames follow. */
    fun encodeBitmapFrame(bitmap: Bitmap?): Int {
        if (bitmap == null || bitmap.isRecycled) return -1
        if (encoded < steps) {
            Canvas(frame ?: return -1).drawBitmap(bitmap, null, Rect(0, 0, width, height), paint)
        }
        return encodeNext(frame)
    }

    /** Closes the file; one that was not finished is deleted. */
    fun release() {
        val open = encoder != null
        encoder = null
        try {
            channel?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        channel = null
        if (open) outFile?.delete()
        outFile = null
        colorLayer?.recycle()
        colorLayer = null
        frame?.recycle()
        frame = null
        regions = null
        colors = null
    }

    private fun encodeNext(current: Bitmap?): Int {
        val sequence = encoder ?: return -1
        val picture = current ?: return -1
        return try {
            if (encoded == steps + HOLD_FRAMES) drawEnding(picture)
            sequence.encodeNativeFrame(toPicture(picture))
            encoded++
            if (encoded >= total) {
                sequence.finish()
                encoder = null
                channel?.close()
                channel = null
            }
            total - encoded
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /** The ending picture, fitted in the frame on white. */
    private fun drawEnding(target: Bitmap) {
        val canvas = Canvas(target)
        canvas.drawColor(Color.WHITE)
        val end = ending?.takeIf { !it.isRecycled } ?: return
        val scale = minOf(width * 1f / end.width, height * 1f / end.height)
        val w = end.width * scale
        val h = end.height * scale
        canvas.drawBitmap(end, null, RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), paint)
    }

    private fun frameCount(): Int {
        encoded = 0
        total = steps + HOLD_FRAMES + if (ending != null) ENDING_FRAMES else 0
        return total
    }

    private fun setSize(size: IntArray?): Boolean {
        if (size == null || size.size < 2 || size[0] <= 0 || size[1] <= 0) return false
        // H.264 works on whole 2x2 chroma blocks: odd sizes lose their last pixel.
        width = size[0] and 1.inv()
        height = size[1] and 1.inv()
        return width > 0 && height > 0
    }

    private fun pixels(bitmap: Bitmap): IntArray {
        val scaled = if (bitmap.width == width && bitmap.height == height) bitmap
        else Bitmap.createScaledBitmap(bitmap, width, height, false)
        return IntArray(width * height).also { scaled.getPixels(it, 0, width, 0, 0, width, height) }
    }

    private fun toPicture(bitmap: Bitmap): Picture {
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val picture = Picture.create(width, height, ColorSpace.RGB)
        val data = picture.getPlaneData(0)
        // jcodec keeps each 8-bit sample less 128.
        for (i in pixels.indices) {
            val p = pixels[i]
            data[i * 3] = ((p shr 16 and 0xFF) - 128).toByte()
            data[i * 3 + 1] = ((p shr 8 and 0xFF) - 128).toByte()
            data[i * 3 + 2] = ((p and 0xFF) - 128).toByte()
        }
        return picture
    }

    private fun grayOf(color: Int): Int {
        val y = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return Color.rgb(y, y, y)
    }

    companion object {
        const val CODEC_NAME = "video/avc"
        const val FPS = 15
        /** The finished picture stays one second before the ending. */
        const val HOLD_FRAMES = FPS
        /** The ending picture, one second. */
        const val ENDING_FRAMES = FPS
        private const val RGB = 0xFFFFFF
    }
}
