/*
 * Supplies the edit layer, a BasePaintView tagged ViewTag.EDIT whose drawContent and reset do
 * nothing. PaintCanvasLayout reads its sizes, default scale and matrix.
 */
package app.paintcolor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ViewTag

/**
 * 编辑层视图，本身不绘制内容
 */
open class EditRegionView(context: Context, defaultWidth: Float, defaultHeight: Float) :
    BasePaintView(
        context,
        defaultWidth,
        defaultHeight,
        ViewTag.EDIT
    ) {

    override fun drawContent(canvas: Canvas, matrix: Matrix, data: ColorData?) {
    }

    open fun reset() {
    }

}
