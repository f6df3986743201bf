/*
 * Inflates the hint layout into this FrameLayout and exposes its binding; hide stops the hint's
 * progress animation and hides the group.
 */
package com.minovex.vitacolor.color.color.tips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.minovex.vitacolor.databinding.MergeHintGroupBinding

class HintViewGroup(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var mBinding: MergeHintGroupBinding

    init {
        mBinding = MergeHintGroupBinding.inflate(LayoutInflater.from(context), this)
    }
    
    fun hide() {
        mBinding.apply {
            hintView.apply {
                if (progressAnimator?.isRunning == true) {
                    progressAnimator?.cancel()
                }
            }
            // Outside the hintView block these calls act on this group itself, so the whole group
            // is hidden.
            visibility = GONE
            clearAnimation()
        }
    }

}
