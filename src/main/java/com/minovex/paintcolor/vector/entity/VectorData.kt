/*
 * Carries vector-mode paint data: a PdfBaseData fixed to PaintMode.VECTOR plus an optional
 * Picture, VectorDocument and scale, with release left to the base class.
 */
package com.minovex.paintcolor.vector.entity

import android.graphics.Picture
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import vector.VectorDocument

class VectorData : PdfBaseData(PaintMode.VECTOR) {
    var picture: Picture? = null
    var originBitmapScale = 0f
    var vector: VectorDocument? = null

    override fun release() {
        super.release()
    }
}
