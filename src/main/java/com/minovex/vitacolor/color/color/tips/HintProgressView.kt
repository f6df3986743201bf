/*
 * Strokes a fixed vector outline that shortens from full length to nothing as an animation
 * advances. onSizeChanged must run before any update: it loads the path into the PathMeasure and
 * caches its length, which otherwise stays 0 and yields an empty segment. onDraw only strokes
 * segmentPath, which stays empty until the first update.
 */
package com.minovex.vitacolor.color.color.tips

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.PathParser

class HintProgressView(context: Context, attrs: AttributeSet?) : View(context,
    attrs
) {

    /**
     * Stroke width of 4dp in whole pixels; at density 2.75 that is 11.
     */
    private val border by lazy {
        (4 * resources.displayMetrics.density).toInt()
    }
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#75D22C")
            strokeWidth = border.toFloat()
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val mPathMeasure by lazy { PathMeasure() }
    private val pathData by lazy { "M27 2H37L51.5 50H13.5L28.4376 17.6211H24.5L2 2H15.6257L22.4752 18.5235H25.0238L27 2Z" }
    private val mPath by lazy { PathParser.createPathFromPathData(pathData) }
    private val segmentPath = Path()
    private var pathLength = 0F

    var viewWidth = 0F
    var viewHeight = 0F
    var progressAnimator: ValueAnimator? = null

    // Shortens the drawn outline as the animation runs; the colour goes from green to yellow to red
    fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        // getSegment appends to its destination, so the previous segment is cleared first.
        segmentPath.rewind()
        when {
            // The thresholds are strict: fraction 0.9 takes the first branch, 0.5 the second, and
            // exactly 0.4 falls to the default.
            fraction > 0.8 -> mPaint.color = Color.parseColor("#EE5A5A")
            fraction > 0.4 -> mPaint.color = Color.parseColor("#FFC803")
            else -> mPaint.color = Color.parseColor("#75D22C")
        }
        // Keeps the outline from its start: with length 200 and fraction 0.25 the segment runs
        // from 0 to 150.
        mPathMeasure.getSegment(0F, (1 - fraction) * pathLength, segmentPath, true)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(segmentPath, mPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        mPathMeasure.setPath(mPath, true)
        pathLength = mPathMeasure.length
    }

}
