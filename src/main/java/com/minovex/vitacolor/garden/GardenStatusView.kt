/*
 * A status panel that inflates its binding into itself, sets the progress bar's constraint from a
 * dimension for screen size classes 1 and 2, and switches from the loading view to an error
 * message when showLoadError is called.
 */
package com.minovex.vitacolor.garden

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.base.setConstraintValue
import app.cache.TextEllipsizer
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ViewGardenStatusBinding
import com.vitastudio.color.paint.free.coloring.number.R

class GardenStatusView : FrameLayout {

    var binding: ViewGardenStatusBinding? = null
    var textEllipsizer : TextEllipsizer? = null
    /**
     * Assigned from outside; both this and textEllipsizer stay null unless set, and showLoadError
     * then skips them.
     */
    var progressAnimator : ObjectAnimator? = null;

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewGardenStatusBinding.inflate(LayoutInflater.from(context), this, true)

        // Other size classes keep the layout's own value.
        if (ScreenSize.getSizeClass() == 1){
            binding?.progressBar?.run {
                setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s512))
            }
        }else if (ScreenSize.getSizeClass() == 2){
            binding?.progressBar?.run {
                setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s608))
            }
        }
    }

    fun showLoadError(){
        textEllipsizer?.run {
            isExpanded = false
            // Clears every pending callback and message on that handler, not only the ones this
            // view posted.
            mainHandler.value.removeCallbacksAndMessages(null)
        }
        progressAnimator?.run {
            cancel()
        }
        binding?.clLoading?.visibility = GONE
        binding?.tvError?.visibility = VISIBLE
    }

}
