package com.minovex.paintcolor

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Pixel work of the colouring engine. In the region bitmap each pixel's RGB is the number of the
 * region it belongs to; a rect is left, top, right, bottom in pixels, both ends included. The
 * edit bitmap is what the player sees of the regions: white (or grey) until filled, transparent
 * while its number is selected, the region's colour once filled.
 */
object FillColor {

    private const val RGB = 0xFFFFFF

    /**
     * Paints every pixel of region [num] inside [rect] on the edit bitmap. A final fill
     * ([newColor]) takes the coloured picture's pixel when there is one, else [color]; any other
     * fill takes [color], turned grey in the grey mode (an opaque colour only, so a cleared hint
     * stays clear).
     */
    @JvmStatic
    fun fillEditArea2Color(
        color: Int, rect: IntArray, num: Int, w: Int, newColor: Boolean, colorMode: Int,
        regionBitmap: Bitmap?, editBitmap: Bitmap?, coloredBitmap: Bitmap?
    ) {
        if (regionBitmap == null || editBitmap == null) return
        val bounds = clip(rect, regionBitmap, editBitmap) ?: return
        val (left, top, width, height) = bounds
        val regions = IntArray(width * height)
        val edit = IntArray(width * height)
        regionBitmap.getPixels(regions, 0, width, left, top, width, height)
        editBitmap.getPixels(edit, 0, width, left, top, width, height)
        val colored = if (newColor && coloredBitmap != null && !coloredBitmap.isRecycled) {
            IntArray(width * height).also { readClipped(coloredBitmap, it, left, top, width, height) }
        } else {
            null
        }
        val paint = if (!newColor && colorMode == GRAY_MODE && Color.alpha(color) == 0xFF) gray(color) else color
        for (i in regions.indices) {
            if (regions[i] and RGB == num) {
                edit[i] = colored?.get(i)?.takeIf { Color.alpha(it) != 0 } ?: paint
            }
        }
        editBitmap.setPixels(edit, 0, width, left, top, width, height)
    }

    /**
     * Fills the whole edit bitmap in grey: each region gets the grey of its pixel in the
     * coloured picture when there is one, else the grey of [colorOfRegion].
     */
    @JvmStatic
    fun initGrayMode(
        colorOfRegion: (Int) -> Int, w: Int, h: Int,
        regionBitmap: Bitmap?, editBitmap: Bitmap?, coloredBitmap: Bitmap?
    ) {
        if (regionBitmap == null || editBitmap == null) return
        val width = minOf(w, regionBitmap.width, editBitmap.width)
        val height = minOf(h, regionBitmap.height, editBitmap.height)
        if (width <= 0 || height <= 0) return
        val regions = IntArray(width * height)
        regionBitmap.getPixels(regions, 0, width, 0, 0, width, height)
        val colored = if (coloredBitmap != null && !coloredBitmap.isRecycled) {
            IntArray(width * height).also { readClipped(coloredBitmap, it, 0, 0, width, height) }
        } else {
            null
        }
        val grays = HashMap<Int, Int>()
        val edit = IntArray(width * height)
        for (i in regions.indices) {
            val c = colored?.get(i)
            edit[i] = if (c != null && Color.alpha(c) != 0) {
                gray(c)
            } else {
                grays.getOrPut(regions[i] and RGB) { gray(colorOfRegion(regions[i] and RGB)) }
            }
        }
        editBitmap.setPixels(edit, 0, width, 0, 0, width, height)
    }

    /**
     * Draws region [num] into [out], a bitmap the size of [rect] placed at its top left corner:
     * the coloured picture's pixels when there is one, else [color]; other pixels stay as they are.
     */
    @JvmStatic
    fun updateRippleBitmap(
        color: Int, rect: IntArray, num: Int, w: Int,
        regionBitmap: Bitmap?, coloredBitmap: Bitmap?, out: Bitmap?
    ) {
        if (regionBitmap == null || out == null) return
        val left = rect[0].coerceAtLeast(0)
        val top = rect[1].coerceAtLeast(0)
        val width = minOf(rect[2] + 1, regionBitmap.width, rect[0] + out.width) - left
        val height = minOf(rect[3] + 1, regionBitmap.height, rect[1] + out.height) - top
        if (width <= 0 || height <= 0) return
        val regions = IntArray(width * height)
        regionBitmap.getPixels(regions, 0, width, left, top, width, height)
        val colored = if (coloredBitmap != null && !coloredBitmap.isRecycled) {
            IntArray(width * height).also { readClipped(coloredBitmap, it, left, top, width, height) }
        } else {
            null
        }
        val pixels = IntArray(width * height)
        out.getPixels(pixels, 0, width, left - rect[0], top - rect[1], width, height)
        for (i in regions.indices) {
            if (regions[i] and RGB == num) {
                pixels[i] = colored?.get(i)?.takeIf { Color.alpha(it) != 0 } ?: color
            }
        }
        out.setPixels(pixels, 0, width, left - rect[0], top - rect[1], width, height)
    }

    /**
     * Measures every region of the region bitmap: number to left, top, right, bottom.
     */
    @JvmStatic
    fun initRegionAreas(w: Int, h: Int, regionBitmap: Bitmap?): HashMap<Int, IntArray> {
        val areas = HashMap<Int, IntArray>()
        if (regionBitmap == null) return areas
        val width = minOf(w, regionBitmap.width)
        val height = minOf(h, regionBitmap.height)
        val row = IntArray(width)
        for (y in 0 until height) {
            regionBitmap.getPixels(row, 0, width, 0, y, width, 1)
            for (x in 0 until width) {
                val area = areas.getOrPut(row[x] and RGB) { intArrayOf(x, y, x, y) }
                if (x < area[0]) area[0] = x
                if (x > area[2]) area[2] = x
                area[3] = y
            }
        }
        return areas
    }

    /**
     * The bounds of region [num], or an empty rect at 0,0 for a number the picture lacks.
     */
    @JvmStatic
    fun getAreaByNum(areas: HashMap<Int, IntArray>, num: Int): IntArray = areas[num] ?: IntArray(4)

    @JvmStatic
    fun destroyAreaMap(areas: HashMap<Int, IntArray>) {
        areas.clear()
    }

    private const val GRAY_MODE = 2

    /** Luminance grey of an opaque colour (ITU-R BT.601 weights). */
    private fun gray(color: Int): Int {
        val y = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return Color.argb(Color.alpha(color), y, y, y)
    }

    private fun clip(rect: IntArray, vararg bitmaps: Bitmap): IntArray? {
        val left = rect[0].coerceAtLeast(0)
        val top = rect[1].coerceAtLeast(0)
        val right = bitmaps.minOf { it.width - 1 }.coerceAtMost(rect[2])
        val bottom = bitmaps.minOf { it.height - 1 }.coerceAtMost(rect[3])
        if (right < left || bottom < top) return null
        return intArrayOf(left, top, right - left + 1, bottom - top + 1)
    }

    /** Reads a block of [bitmap], leaving 0 where the block falls outside it. */
    private fun readClipped(bitmap: Bitmap, out: IntArray, left: Int, top: Int, width: Int, height: Int) {
        val w = minOf(width, bitmap.width - left)
        val h = minOf(height, bitmap.height - top)
        if (w <= 0 || h <= 0) return
        bitmap.getPixels(out, 0, width, left, top, w, h)
    }
}
