/*
 * Defines the hint layer of the paint canvas, a BasePaintView tagged HINT whose drawContent draws
 * nothing, along with a lazily built paint that tiles the hint bitmap of the current color data.
 */
package app.paintcolor

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.ViewTag

open class HintView constructor(
    context: Context,
    width: Float,
    height: Float
) : BasePaintView(
    context = context,
    sWidth = width,
    sHeight = height,
    viewTag = ViewTag.HINT
) {

    override fun drawContent(
        canvas: Canvas,
        matrix: Matrix,
        colorData: ColorData?
    ) {
    }

    /**
     * The paint is built on the first read of mHintPaint, so it captures whatever mColorData holds
     * then; later color data changes do not reach it.
     */
    private val hintPaintLazy = lazy(HintPaintFactory())

    // Builds a paint that tiles the hint bitmap of the current color data
    private inner class HintPaintFactory : () -> Paint {
        override fun invoke(): Paint {
            return Paint().apply {
                // With bitmap filtering off, tiles stay sharp when scaled; a null hint bitmap
                // leaves the paint without a shader.
                isFilterBitmap = false
                isAntiAlias = true
                val scale = PaintCanvasLayout.maxScale
                mColorData?.hintBitmap?.let {
                    shader = BitmapShader(
                        it,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                }
            }
        }
    }

    val mHintPaint by hintPaintLazy
}
