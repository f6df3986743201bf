/*
 * A button with an icon and a text label, inflated through a view binding, which calls
 * consumeTouches on itself. When built from XML, it reads index 0 as the label, index 1 as the
 * text color (default -0x1) and index 2 as the icon (default ic_share_2).
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.minovex.vitacolor.databinding.ViewIconBottomTxtBinding
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.consumeTouches

class IconBottomTxtBtn(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        val binding = ViewIconBottomTxtBinding.inflate(LayoutInflater.from(context), this)
        consumeTouches()
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconBottomTxtBtn)
            try {
                typedArray.also {
                    val iconId =
                        it.getResourceId(2, R.drawable.ic_share_2)
                    val text = it.getString(0)
                    val textColor =
                        it.getColor(1, -0x1)
                    binding.text.setTextColor(textColor)
                    binding.text.text = text
                    binding.icon.setImageResource(iconId)
                }
            } catch (e: Exception) {
                // An exception while reading is printed, and any attributes already applied stay
                // in place; the TypedArray is recycled in either case.
                e.printStackTrace()
            } finally {
                typedArray.recycle()
            }
        }
    }

}
