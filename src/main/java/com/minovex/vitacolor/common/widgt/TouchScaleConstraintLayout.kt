/*
 * Shrinks the layout to 92% while pressed and grows it back to full size when released, animating
 * both axes over 300 ms.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.createStandardInterpolator

open class TouchScaleConstraintLayout(ctx: Context, attributeSet: AttributeSet?) :
  ConstraintLayout(ctx, attributeSet) {
  override fun setPressed(isPressed: Boolean) {
    super.setPressed(isPressed)
    animate().scaleX(if (isPressed) 0.92f else 1f)
      .scaleY(if (isPressed) 0.92f else 1f)
      .setInterpolator(createStandardInterpolator())
      .setDuration(300).start()
  }

  /**
   * Final so subclasses can't replace the default touch handling, which drives setPressed and
   * therefore the scale effect.
   */
  final override fun onTouchEvent(event: MotionEvent?): Boolean {
    return super.onTouchEvent(event)
  }
}
