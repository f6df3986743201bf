/*
 * Outlines text by drawing it twice per frame: first as a stroke in strokeColor with strokeWidth,
 * then as a normal fill in the original color on top.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.vitastudio.color.paint.free.coloring.number.R

class OutlinedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var strokeWidth = resources.getDimension(R.dimen.s05)
    var strokeColor = Color.parseColor("#FFCC48")

    override fun onDraw(canvas: Canvas) {
        if (text == null) {
            super.onDraw(canvas)
        } else {
            val textColor = currentTextColor
            // The shared paint's style and the text color are saved so the second pass draws as a
            // plain fill.
            val paintStyle = paint.style
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = paintStyle
            setTextColor(textColor)
            super.onDraw(canvas)
        }
    }
}
