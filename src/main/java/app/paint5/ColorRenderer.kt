package app.paint5

import android.graphics.Canvas
import android.graphics.Matrix
import com.minovex.paintcolor.entity.ColorData

/**
 * Draws a replay frame of a picture (its filled regions and the ones being revealed) through the
 * view's matrix; one implementation per picture format.
 */
interface ColorRenderer {
    fun draw(canvas: Canvas, matrix: Matrix, config: GarraRex, colorData: ColorData)
}
