/*
 * PDF region holding an optional bitmap; recycleAnima clears filling, then recycles that bitmap.
 */
package com.minovex.paintcolor.pdf.entity

import android.graphics.Bitmap

import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.svg.entity.Center

data class PdfRegionInfo(
    override var n: Int,
    override var b: Int,
    override var c: Center?,
    var bitmap: Bitmap? = null
) : RegionInfo() {

    override fun recycleAnima() {
        super.recycleAnima()
        bitmap?.recycle()
    }
}
