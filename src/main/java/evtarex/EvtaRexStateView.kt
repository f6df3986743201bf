/*
 * Wraps the state area binding: showState swaps the progress view for an image and, when given, a
 * text, and callers record the shown state in state.
 */
package evtarex

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.minovex.vitacolor.databinding.ViewEvtaRexStateBinding

class EvtaRexStateView(val binding: ViewEvtaRexStateBinding) {
    /**
     * Set by callers, for example HintEvtaRex sets 3 after showing the claimed state.
     */
    var state = 0

    fun showState(@DrawableRes imgId: Int, @StringRes textId: Int) {
        binding.progressView.visibility = View.GONE
        binding.stateImg.visibility = View.VISIBLE
        binding.stateImg.setImageResource(imgId)
        // With text, tempTitle stays INVISIBLE and keeps its space; a textId of 0 removes both
        // views from layout.
        if (textId != 0) {
            binding.stateTxt.setText(textId)
            binding.stateTxt.visibility = View.VISIBLE
            binding.tempTitle.visibility = View.INVISIBLE
        } else {
            binding.stateTxt.visibility = View.GONE
            binding.tempTitle.visibility = View.GONE
        }
    }
}
