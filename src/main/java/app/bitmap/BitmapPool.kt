package app.bitmap

import android.graphics.Bitmap

/**
 * Keeps released bitmaps, up to maxSize bytes, for reuse by tiles of the same size and config;
 * the oldest go first when the pool is over its size.
 */
class BitmapPool(private val maxSize: Long) {

    private val bitmaps = ArrayList<Bitmap>()
    private var currentSize = 0L

    @Synchronized
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val index = bitmaps.indexOfFirst { it.width == width && it.height == height && it.config == config }
        if (index < 0) {
            return Bitmap.createBitmap(width, height, config)
        }
        val bitmap = bitmaps.removeAt(index)
        currentSize -= bitmap.allocationByteCount
        bitmap.eraseColor(0)
        return bitmap
    }

    @Synchronized
    fun release(bitmap: Bitmap) {
        if (bitmap.isRecycled || !bitmap.isMutable || bitmap.allocationByteCount > maxSize) {
            bitmap.recycle()
            return
        }
        bitmaps.add(bitmap)
        currentSize += bitmap.allocationByteCount
        trimToSize(maxSize)
    }

    @Synchronized
    fun trimToSize(size: Long) {
        while (currentSize > size && bitmaps.isNotEmpty()) {
            val bitmap = bitmaps.removeAt(0)
            currentSize -= bitmap.allocationByteCount
            bitmap.recycle()
        }
    }
}
