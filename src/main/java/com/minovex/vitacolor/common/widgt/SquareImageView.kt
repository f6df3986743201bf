/*
 * Shows an image with a 2 dp black outline and s025 padding on every side, and keeps the outline's
 * on-screen width when the view is scaled horizontally.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet

import com.vitastudio.color.paint.free.coloring.number.R

import app.cache.SafeShapeableImageView

class SquareImageView(ctx: Context?, set: AttributeSet?) : SafeShapeableImageView(ctx, set) {

  private val mStrokeWidth by lazy { 2 * resources.displayMetrics.density }

  init {
    setStrokeColorResource(R.color.black)
    setStrokeWidth(mStrokeWidth)
    val sn = resources
      .getDimensionPixelSize(com.vitastudio.color.paint.free.coloring.number.R.dimen.s025)
    setPadding(sn, sn, sn, sn)
  }

  override fun setScaleX(scaleX: Float) {
    super.setScaleX(scaleX)
    // Divides by the scale so the drawn stroke stays 2 dp, e.g. scaleX 0.5 sets 4 dp, which
    // renders as 2 dp.
    setStrokeWidth(mStrokeWidth / scaleX)
  }
}
