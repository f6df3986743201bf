/*
 * A ring-shaped progress view that can also draw a small drawable. When subIconVisible is set,
 * onDraw strokes a full oval with bgPaint and a clockwise arc from twelve o'clock with
 * progressPaint. scaleFactor thins and fades that ring, and the drawable is drawn scaled by
 * mSubScale near the bottom. Otherwise only the drawable is drawn, centred. progress is animated
 * by name through ObjectAnimator, which finds the @Keep setters.
 */
package com.minovex.vitacolor.color.color.panel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.vitastudio.color.paint.free.coloring.number.R

class CircularProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val rect = RectF()
    private var scaleFactor: Float = 1f
    private var borderWidth: Float = 0f
    /**
     * Scale applied to subDrawable in the ring mode.
     */
    var mSubScale: Float = 0.96153843f
    var mScale = 1f
    private var progress: Float = 0f
    var pos: Int = DEFAULT_POSITION

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    var subDrawable: Drawable? = null
    private val subColorMatrix by lazy { Matrix() }
    var subIconVisible: Boolean = false

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgress,
            0, 0
        )

        // The styleable indices are 0 for the colour given to bgPaint, 1 for stroke width (default
        // 10 px), 2 for the initial progress fraction and 3 for the colour given to progressPaint.
        borderWidth = a.getDimension(1, 10f)

        val rId = android.R.color.darker_gray
        val fixProgressColor = ContextCompat.getColor(context, rId)
        val progressColor =
            a.getColor(0, fixProgressColor)
        val bgColor = a.getColor(
            3,
            ContextCompat.getColor(context, android.R.color.holo_blue_light)
        )

        progress = a.getFloat(2, 0f)

        bgPaint.strokeWidth = borderWidth
        bgPaint.color = progressColor

        progressPaint.strokeWidth = borderWidth
        progressPaint.color = bgColor

        a.recycle()

        pos = -1
    }

    /**
     * Empty callbacks, so subclasses here and AnimationEndCallback only override onAnimationEnd.
     */
    abstract class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {}
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationStart(animator: Animator) {}
    }

    /**
     * Animates from the current progress to progressP. ObjectAnimator resolves "progress" to
     * setProgress, so each frame redraws. The framework also calls onAnimationEnd after a cancel,
     * so action runs then too.
     */
    fun animateProgress(progressP: Float, duration: Long, action: (() -> Unit)?) {
        val anim = ObjectAnimator.ofFloat(this, "progress", progress, progressP).apply {
            this.duration = duration
            addListener(object : NoOpAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    action?.invoke()
                }
            })
        }
        anim.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (subIconVisible) {
            val width = this.width
            val height = this.height
            val de = (1 - scaleFactor)

            // The inset is b/2·(1+de) and the stroke is b·scaleFactor, so the ring's inner edge
            // stays at borderWidth from the view edge while it thins. With b=10 and scaleFactor
            // 0.5, the inset is 7.5, the stroke is 5 and the inner edge is at 10.
            val barWidth = borderWidth / 2 + de * borderWidth / 2
            rect.set(
                barWidth,
                barWidth,
                width - de * borderWidth / 2 - borderWidth / 2,
                height - de * borderWidth / 2 - borderWidth / 2
            )
            // Only the arc fades: at scaleFactor 0.5 its alpha is 127, while the oval keeps its
            // alpha.
            progressPaint.alpha = (255 * scaleFactor).toInt()
            // This scaled width stays in bgPaint until the next draw or a setBorderWidth call.
            bgPaint.strokeWidth = borderWidth * scaleFactor
            //background
            canvas.drawOval(rect, bgPaint)
            progressPaint.strokeWidth = bgPaint.strokeWidth
            // For example, progress 0.25 sweeps 90° from the top (-90°).
            val p = 360 * progress
            canvas.drawArc(rect, -90f, p, false, progressPaint)


            subDrawable?.let {
                subColorMatrix.reset()
                subColorMatrix.setScale(mSubScale, mSubScale)

                // Scale first, then translate: the scaled drawable is centred horizontally and its
                // bottom sits borderWidth above the view's bottom. For example, with height 100,
                // borderWidth 10, a bounds height of 52 and scale 0.96, t is 40.08.
                val l = width - it.bounds.width() * mSubScale
                val t = height - borderWidth - it.bounds.height() * mSubScale
                subColorMatrix.postTranslate(l / 2, t)

                canvas.setMatrix(subColorMatrix)
                it.draw(canvas)
            }
        } else {
            subDrawable?.let {
                subColorMatrix.reset()
                // Unscaled and centred on both axes using the bounds size.
                val l = width - it.bounds.width()
                val t = height - it.bounds.height()
                subColorMatrix.postTranslate(l / 2f, t / 2f)
                canvas.setMatrix(subColorMatrix)
                it.draw(canvas)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Updates both paints at once, replacing any width that onDraw scaled earlier.
     */
    fun setBorderWidth(width: Float) {
        borderWidth = width
        bgPaint.strokeWidth = width
        progressPaint.strokeWidth = width
        invalidate()
    }

    @Keep
    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    @Keep
    fun setScaleFactor(scale: Float) {
        this.scaleFactor = scale
        invalidate()
    }

    /**
     * Does not invalidate, so the change shows only on the next redraw. The same holds for the two
     * colour setters below.
     */
    fun setVisible(visible: Boolean) {
        this.subIconVisible = visible
    }


    fun setBgProgressColor(color: Int) {
        bgPaint.color = color
    }


    fun setProgressColor(color: Int) {
        progressPaint.color = color
    }
}
