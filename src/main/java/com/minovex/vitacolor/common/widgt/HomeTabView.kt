/*
 * A home tab made of an icon, a label and a red dot. Selecting the tab switches the label to the
 * bold font and scales the icon from 1 up to the provider's scale over 200 ms, pivoting on the
 * icon's bottom centre. Deselecting scales it back and switches to the medium font.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.minovex.vitacolor.databinding.ViewHomeTabBinding
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.animateScale
import app.base.Fonts
import app.cache.LineSpacingProvider
import app.cache.SwitchRunnable

class HomeTabView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    /**
     * The scale is computed once on first access and reused for both directions.
     */
    private val scaleHolder = lazy(LineSpacingProvider)
    private val scale: Float
        get() = scaleHolder.value

    var binding: ViewHomeTabBinding? = null

    init {
        binding = ViewHomeTabBinding.inflate(LayoutInflater.from(context), this)
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HomeTabView)
            val topIv = typedArray.getResourceId(0, 0)
            val textRes = typedArray.getResourceId(1, 0)
            typedArray.recycle()
            // The SwitchRunnable is posted to the icon's message queue, so it runs later, after
            // the icon resource below has been set.
            binding?.iv?.let { it.post(SwitchRunnable(0, this, it)) }
            binding?.iv?.setImageResource(topIv)
            binding?.tv?.setText(textRes)
        }
    }

    override fun setSelected(selected: Boolean) {
        // The font is applied before the early return, so repeating the current state still
        // refreshes the typeface.
        binding?.tv?.typeface = if (selected) Fonts.boldFont else Fonts.mediumFont
        if (isSelected == selected) {
            return
        }
        super.setSelected(selected)
        (binding?.iv)?.run {
            // The pivot is set only once the icon has been laid out; while width is 0 the default
            // pivot stays. A 48×48 icon gets the pivot (24, 48).
            if (width != 0) {
                pivotX = width / 2F
                pivotY = height.toFloat()
            }
        }
        if (selected) {
            binding?.iv?.apply {
                animateScale(1F, scale, 200L, LinearInterpolator())
            }
        } else {
            binding?.iv?.apply {
                animateScale(scale, 1F, 200L, LinearInterpolator())
            }
        }
    }

    fun setTabTextSize(textSize: Float) {
        // Auto-size is turned off first on API 26 and later, because while it is on, a fixed size
        // set through setTextSize is ignored.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding?.tv?.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
        }
        binding?.tv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /**
     * Returns -1 when there is no binding.
     */
    fun getTabTextSize(): Float = binding?.tv?.textSize ?: -1f

    fun setRedDot(show: Boolean) {
        binding?.redDotIv?.visibility = if (show) View.VISIBLE else View.GONE
    }

}
