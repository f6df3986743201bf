/*
 * Defines the line layer of the paint canvas, a BasePaintView tagged LINE and sized by the given
 * width and height, whose drawContent draws nothing.
 */
package app.paintcolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ViewTag

open class LineView constructor(
    context: Context,
    width: Float,
    height: Float
) : BasePaintView(
    context = context,
    sWidth = width,
    sHeight = height,
    viewTag = ViewTag.LINE
) {

    override fun drawContent(
        canvas: Canvas,
        matrix: Matrix,
        colorData: ColorData?
    ) {
    }
}
