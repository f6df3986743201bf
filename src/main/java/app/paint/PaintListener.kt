package app.paint

import android.graphics.Point
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ColorOfPanel

/**
 * What the colouring screen hears from the paint engine: the palette once loaded, each colour's
 * fill progress, the picture's progress, the picked colour and the gestures on the canvas.
 */
interface PaintListener {
    fun onColorsLoaded(items: ArrayList<ColorOfPanel>?)

    /** Panel [color] (its number) has [filled] of [total] regions filled; the fill animation lasts [duration]. */
    fun onColorFilled(color: Int, filled: Int, total: Int, duration: Long, pos: Point)

    fun onColorPicked(color: Int)

    fun onProgressChanged(progress: Float)

    fun onTransform(action: TransformAction)

    fun onCanvasClick()

    fun onTouchStart()

    fun onTouchEnd()

    fun onScaleStart()

    fun onScaleEnd()

    fun onLongPress()

    // Called by the engine at points where the screen has nothing to do; no implementer reacts.

    /** A region's fill is drawn, before the progress is reported. */
    fun onBlockFilled() {}

    /** Fill-all has reported one region. */
    fun onRegionFillEnd() {}

    /** A tap with a colour selected found no region of that colour. */
    fun onSearchFailed() {}

    /** A single tap, before it is handled. */
    fun onTouchHit() {}

    /** A tap outside the picture. */
    fun onContentLayout() {}

    /** A finger went down on the canvas. */
    fun onTranslate() {}
}
