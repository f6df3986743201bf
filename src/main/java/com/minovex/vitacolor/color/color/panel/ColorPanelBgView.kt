/*
 * An image view that can draw a stroked path in mColor on top of its image. setProgress copies the
 * last progress fraction of the path measured by pathMeasure into path, so as progress rises from
 * 0 to 1 the drawn stroke grows back from the path's end to its start. onDraw draws it only while
 * showing is true and progress is above 0, offset to centre a block of the size from size. The
 * lazy values are used through casting getters.
 */
package com.minovex.vitacolor.color.color.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import androidx.annotation.Keep
import app.colorselection.BlockSizeProvider
import app.colorselection.PathMeasureFactory
import app.colorselection.StrokePaintFactory
import app.colorselection.ViewDensity
import com.google.android.material.imageview.ShapeableImageView

class ColorPanelBgView(context: Context?, attrs: AttributeSet?) : ShapeableImageView(context, attrs) {

    var showing: Boolean = false
    private var progress: Float = 0f
    val pathData = "M27.96,8.633L13.685,22.908C12.904,23.689 11.638,23.689 10.857,22.908L4.039,16.09"
    private val size by lazy(BlockSizeProvider(this))
    private val pathMeasure by lazy(PathMeasureFactory(this))
    val density by lazy(ViewDensity(this))

    private val path = Path()

    private val paint by lazy(StrokePaintFactory(this))
    var mColor: Int = 0xFF000000.toInt()


    /**
     * These getters cast the lazily built values and throw if they are of another type.
     */
    private val sizeValue: Float
        get() {
            return size as Float
        }
    private val densityValue: Float
        get() {
            return density as Float
        }

    private val paintValue: Paint
        get() {
            return paint as Paint
        }

    private val pathMeasureValue: PathMeasure
        get() {
            return pathMeasure as PathMeasure
        }

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        // getSegment adds to path, so the old segment is cleared first. For example, progress 0.25
        // keeps only the final quarter of the length.
        path.rewind()
        pathMeasureValue.getSegment(
            pathMeasureValue.length * (1 - progress),
            pathMeasureValue.length, path, true
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // reset() sets progress to 0, so nothing extra is drawn after it.
        if (!showing || progress <= 0) return
        paintValue.color = mColor
        val size = sizeValue
        // The offset from the width is used for both axes, which centres the path only in a square
        // view.
        val leftPad = (width - size) / 2
        canvas.translate(leftPad, leftPad)
        canvas.drawPath(path, paintValue)
    }

    fun reset() {
        setProgress(0f)
    }
}
