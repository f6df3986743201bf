/*
 * A ConstraintLayout button that inflates an icon-and-text layout into itself and, when built from
 * XML, takes its text and icon from styled attributes.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.consumeTouches
import com.minovex.vitacolor.databinding.ViewIconEndTxtBinding
import com.vitastudio.color.paint.free.coloring.number.R

class IconEndTxtBtn(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var mBinding: ViewIconEndTxtBinding? = null

    init {
        mBinding = ViewIconEndTxtBinding.inflate(LayoutInflater.from(context), this)
        consumeTouches()

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.IconEndTxtBtn)
            try {
                // Attribute index 2 falls back to ic_share_2 when unset, and index 0 can give null
                // text, which leaves the label empty.
                val icon = ta.getResourceId(2, R.drawable.ic_share_2)
                val txt = ta.getString(0)
                mBinding?.apply {
                    text.text = txt
                    this.icon.setImageResource(icon)
                }
            } catch (e: Exception) {
            } finally {
                // Runs in finally so the TypedArray is returned even when a lookup throws.
                ta.recycle()
            }
        }
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setTex(id: Int) {
        mBinding?.text?.setText(id)
    }
}
