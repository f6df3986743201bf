package com.minovex.paintcolor.pdf.entity

import app.bitmap.BitmapPool

import collection.ScaleMap

import com.minovex.paintcolor.config.PaintMode

import logging.LogUtils as Logger

import paint.codec.PdfRegionDecoder
import paint.region.PaintRegion

class PdfData : PdfBaseData(PaintMode.PDF) {
    var decoder: PdfRegionDecoder? = null
    var bitmapPool: BitmapPool? = null
    val tilesMap = ScaleMap<Int, List<PaintRegion>>()
    val mSampleSizeOfSize = ScaleMap<Int, Int>()
    var mDefaultSampleSize = 1

    override fun release() {
        super.release()

        val decoder = this.decoder
        if (decoder != null) {
            // The decoder is flagged as released before its page closes, then the renderer, which
            // closes its file descriptor. The catch lets the pool and tile cleanup still run if
            // closing throws.
            try {
                decoder.recycled = true
                decoder.mPage?.close()
                decoder.mPage = null
                decoder.mRenderer?.close()
                decoder.mRenderer = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val bitmapPool = this.bitmapPool
        if (bitmapPool != null) {
            Logger.logDebug("LruBitmapPool", "clearMemory")
            // Trimming to 0 empties the whole pool.
            bitmapPool.trimToSize(0L)
        }


        val keyset = tilesMap.keys
        // Every tile bitmap is recycled, but tilesMap itself is not cleared.
        for (index in keyset) {
            val eRegions = tilesMap.get(index)
            eRegions?.forEach {
                it.regionBitmap?.recycle()
            }
        }

        Logger.logError("paint_operator", "release PdfData");
    }
}
