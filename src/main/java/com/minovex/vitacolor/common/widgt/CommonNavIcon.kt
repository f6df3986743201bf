/*
 * A navigation button made of a background view and an icon image. When inflated from XML, it
 * reads index 0 as the background resource (default img_nav_icon_bg_round) and index 1 as the icon
 * (default vector_ic_back_black). It also turns off click sound effects.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.minovex.vitacolor.databinding.MergeNavIconBinding
import com.vitastudio.color.paint.free.coloring.number.R

open class CommonNavIcon(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var mBinding: MergeNavIconBinding

    init {
        mBinding = MergeNavIconBinding.inflate(LayoutInflater.from(getContext()), this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Nav_Icon)
            try {
                val bgLayout: Int = typedArray.getResourceId(0, R.drawable.img_nav_icon_bg_round)
                val icon: Int = typedArray.getResourceId(1, R.drawable.vector_ic_back_black)
                mBinding.navBg.setBackgroundResource(bgLayout)
                mBinding.navIcon.setImageResource(icon)
                // Sound effects are turned off only when attributes are present; a view built
                // without them keeps the platform default.
                isSoundEffectsEnabled = false
                typedArray.recycle()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Both setters change only the icon; the background set from attributes stays as it was.
     */
    fun setImageResource(resId: Int) {
        if (this::mBinding.isInitialized) {
            mBinding.navIcon.setImageResource(resId)
        }
    }

    fun setImageDrawable(drawable: Drawable) {
        if (this::mBinding.isInitialized) {
            try {
                mBinding.navIcon.setImageDrawable(drawable)
            } catch (e: Exception) {
            }
        }
    }
}
