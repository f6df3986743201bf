/*
 * Draws a replay's ColorData inside an image view, scaled to fill the area inside an optional
 * border and clipped to rounded corners. onSizeChanged and the setters keep the view rect, the
 * inner rect, the stroke rect, the clip path and the matrix in step with each other. onDraw then
 * clips, applies the matrix, hands drawing to ReplayOperator.draw and paints the border last.
 */
package com.minovex.paintcolor.replay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.vitastudio.color.paint.free.coloring.number.R
import com.minovex.paintcolor.entity.ColorData
import kotlinx.coroutines.Job
import kotlin.math.max
import app.paint5.ReplayOperator

class ReplayView(context: Context, attrs: AttributeSet?) : ShapeableImageView(context, attrs) {
    var replay: ReplayOperator? = null
    var colorTask: Job? = null

    // draw when colorData not null
    private val matrix = Matrix()

    private var cornerRadius = 0f
    val clipPath = Path()
    private val viewRect = RectF()

    //inner content rect
    private val innerRect = RectF()

    //boundary rect
    private val strokeRect by lazy { RectF() }
    internal var strokeColor = Color.BLACK
    internal var strokeWidth = 0f
    /**
     * Created on first access, so it takes strokeColor and strokeWidth as they are at that moment.
     * setStrokeWidth later sets the width on it directly.
     */
    private val strokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            strokeWidth = this@ReplayView.strokeWidth
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ReplayView).also {
            cornerRadius = it.getDimension(R.styleable.ReplayView_cornerRadius, 0f)
            strokeColor =
                it.getColor(R.styleable.ReplayView_strokeColor, Color.BLACK)
            strokeWidth =
                it.getDimension(R.styleable.ReplayView_strokeWidth, 0f)
        }.recycle()
    }

    fun updateMatrix() {
        // Returns early until the replay has ColorData, so a size change before the data arrives
        // leaves the matrix unchanged.
        val data: ColorData = replay?.colorData ?: return
        // ReplayView的画布尺寸和原图尺寸不一定一样
        // 将原图等比缩放裁剪并绘制到可绘制区域（innerRect），尽量撑满填充
        val xs: Float = innerRect.width() / data.w
        val ys: Float = innerRect.height() / data.h
        // xy轴缩放尺度取相同值，等比例缩放
        val xys = max(xs, ys)
        matrix.reset()
        matrix.setScale(xys, xys)
        // Moves the image past the border, matching the strokeWidth inset of innerRect.
        if (strokeWidth > 0) matrix.postTranslate(strokeWidth, strokeWidth)
    }

    private fun updateStrokeRect() {
        if (strokeWidth > 0) {
            strokeRect.set(viewRect)
            innerRect.set(viewRect)
            // The content area loses the full stroke width on each side, but the stroke rect loses
            // only half. A stroke is centered on its path, so this puts the line's outer edge on
            // the view edge.
            innerRect.inset(strokeWidth, strokeWidth)
            strokeRect.inset(strokeWidth / 2, strokeWidth / 2)
            updateMatrix()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val u = replay ?: return
        u.colorData ?: return
        // Clipping happens before save, so it also applies to the border drawn after restore.
        if (cornerRadius > 0) {
            canvas.clipPath(clipPath)
        }
        canvas.save()
        // Replaces the canvas transform with the image-to-view matrix for the replay draw. restore
        // brings back the earlier transform before the border is drawn.
        canvas.setMatrix(matrix)
        u.colorData?.apply {
            u.draw(canvas, matrix, u.config, this)
        }
        canvas.restore()
        if (strokeWidth > 0) {
            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewRect.set(0f, 0f, w.toFloat(), h.toFloat())
        // innerRect starts as the full view. When there is a border, updateStrokeRect insets it
        // and recomputes the matrix, so the first updateMatrix result only stands when there is no
        // border.
        innerRect.set(viewRect)
        updateMatrix()
        updateStrokeRect()
        // Clip path
        clipPath.reset()
        clipPath.addRoundRect(viewRect, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    /**
     * @param attrCornerRadius 角描边半径
     */
    fun setCornerRadius(attrCornerRadius: Float) {
        // The path is built from viewRect, which stays empty until the first onSizeChanged, and
        // that call rebuilds it.
        cornerRadius = attrCornerRadius
        // Clip path
        clipPath.reset()
        clipPath.addRoundRect(viewRect, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    /**
     * @param attrStrokeWidth 角描边线框宽度
     */
    override fun setStrokeWidth(attrStrokeWidth: Float) {
        strokeWidth = attrStrokeWidth
        // Touching strokePaint creates it if needed. updateStrokeRect then re-insets the rects and
        // rescales the matrix for the new width.
        strokePaint.strokeWidth = attrStrokeWidth
        updateStrokeRect()
    }

    /**
     * @param attrStrokeColor 框线颜色
     */
    fun setStrokeColor(attrStrokeColor: Int) {
        strokeColor = attrStrokeColor
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}
