/*
 * Draws a clockwise progress arc over the image and, once completion starts, a tick stroke that
 * grows into view. Callers set progress. animateComplete switches to the tick phase and animates
 * tickProgress from 0 to 1 over 200 ms. Each step invalidates the view, so onDraw trims the tick
 * path to the current fraction. The arc bounds are only filled in onSizeChanged, so the arc needs
 * a laid-out view.
 */
package com.minovex.vitacolor.common.widgt

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser

import com.google.android.material.imageview.ShapeableImageView
import com.vitastudio.color.paint.free.coloring.number.R

import app.base.createStandardInterpolator

import app.cache.AnimatorEndCallback

class ProgressAndTickView(ctx: Context?, set: AttributeSet?) : ShapeableImageView(ctx, set) {

  companion object {
    /**
     * Sets completing before the animator starts, so onDraw takes the tick branch as soon as the
     * first animated value arrives.
     */
    fun ProgressAndTickView.animateComplete(func: () -> Unit) {
      completing = true
      ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { this@animateComplete.tickProgress = it.animatedValue as Float }
        interpolator = createStandardInterpolator()
        duration = 200
        addListener(AnimatorEndCallback(func))
      }.start()
    }
  }

  /**
   * Side in pixels of the box the tick is centred in: 24 dp, e.g. 72 px at density 3.
   */
  private val size by lazy { 24 * density }

  private val density by lazy { resources.displayMetrics.density }

  fun readDensity(): Float = density

  val tickPathData = "M27.96,8.633L13.685,22.908C12.904,23.689 11.638,23.689 10.857,22.908L4.039,16.09"

  /**
   * Built once from tickPathData; its length is the full tick length that onDraw takes fractions
   * of.
   */
  private val pathMeasure by lazy { PathMeasure(PathParser.createPathFromPathData(tickPathData), false) }

  private val tickPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE } }

  private val arcBounds = RectF()

  private val tickPath = Path()

  var progress: Float = 0f

  var completing: Boolean = false

  // Driven by the update listener of the animator in animateComplete.
  private var tickProgress: Float = 0f
    @Keep
    set(value) {
      field = value
      invalidate()
    }

  var tickColor: Int = Color.BLACK

  private var progressColor: Int = Color.BLACK

  private val progressStrokeWidth: Float by lazy { 5 * density }

  private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = progressStrokeWidth
    isAntiAlias = true
    isDither = true
    progressColor = ContextCompat.getColor(context, R.color.secondary_06)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (progress > 0) {
      progressPaint.color = progressColor
      // Starts at 12 o'clock (-90°) and sweeps clockwise by progress of a full turn, e.g. progress
      // 0.25 gives 90° and ends at 3 o'clock.
      canvas.drawArc(arcBounds, -90f, 360 * progress, false, progressPaint)
    }
    if (!completing || tickProgress <= 0) return

    // Keeps the last tickProgress fraction of the path, from length*(1-tickProgress) to its end,
    // so the tick grows from the path's end back toward its start; at tickProgress 1 the whole
    // path is kept.
    pathMeasure.getSegment(
      pathMeasure.length * (1 - tickProgress),
      pathMeasure.length,
      tickPath,
      true
    )
    tickPaint.color = tickColor
    // Centres the 24 dp box horizontally, e.g. width 120 and size 72 give left 24; the same offset
    // is used vertically, which centres it only in a square view.
    val left = (width - size) / 2f
    canvas.translate(left, left)
    canvas.drawPath(tickPath, tickPaint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Insets the arc by half the stroke width so the stroke stays inside the view, e.g. density 2
    // gives a 10 px stroke and bounds from 5 to w-5.
    val off = progressStrokeWidth / 2f
    arcBounds.set(off, off, w - off, h - off)
  }
}
