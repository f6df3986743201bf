package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.cache.ScaledValueSupplier

class AutoScaleTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth: Int = this.measuredWidth
        val originText: String = text.toString()
        fitTextToWidth(measuredWidth, originText)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        val originText: String = this.text.toString()
        this.fitTextToWidth(this.width, originText)
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    /**
     * Lowers the size by getDensity() per step until the text fits inside the width minus padding.
     * With a 40 px size and a step of 2, it tries 40, 38, 36 and so on. The loop stops when
     * the text fits or when no smaller positive size is left.
     */
    fun fitTextToWidth(w: Int, string: String) {
        // A width of zero or less means the view is not measured yet, so the size is left alone.
        if (w <= 0) return
        val availableWidth = w - paddingLeft - paddingRight
        var trySize = textSize
        val myPaint: Paint = Paint()
        while (true) {
            // Measures on a copy, so the view's own paint keeps its size until setTextSize.
            myPaint.set(paint)
            myPaint.textSize = trySize
            if (myPaint.measureText(string) <= availableWidth) {
                break
            }
            if (trySize - getDensity() <= 0) break
            trySize -= getDensity()
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize)
    }

    private val densityHolder: Lazy<Float> = lazy(ScaledValueSupplier(this, 0)) as Lazy<Float>

    fun getDensity(): Float = densityHolder.value
}
