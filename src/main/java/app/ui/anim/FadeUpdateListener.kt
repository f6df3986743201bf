/*
 * Maps each frame's float value onto the finish screen. The title and stroke alpha follow the
 * value, the stroke scale eases toward 1, and the fragment's white background alpha moves the
 * opposite way, which is skipped when that binding is null. The kind value is never examined.
 */
package app.ui.anim

import android.animation.ValueAnimator
import app.sharing.FinishFragment
import com.minovex.vitacolor.databinding.FragmentFinishBinding
import com.minovex.vitacolor.databinding.ViewFinishContentBinding

/**
 * The target is a ViewFinishContentBinding and the owner its FinishFragment, whatever the kind. A
 * mismatch throws ClassCastException on the first frame.
 */
class FadeUpdateListener(
    val kind: Int,
    val target: Any,
    val owner: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val originalValue = animation.animatedValue as Float
                val binding = target as ViewFinishContentBinding
                val finishFragment = owner as FinishFragment
                binding.title.alpha = originalValue
                binding.stroke.alpha = originalValue
                // The scale falls linearly from 1.05 at value 0 to 1.0 at value 1, and at 0.5 it
                // is 1.025.
                val v = 1.05f - (1.05f - 1.0f) * originalValue
                binding.stroke.scaleX = v
                binding.stroke.scaleY = v
                (finishFragment.binding as FragmentFinishBinding?)?.finishWhiteBg?.alpha = 1.0f - originalValue
            }
        }
    }
}
