package app.ui.anim

import android.animation.ValueAnimator
import app.sharing.FinishFragment
import com.google.android.material.appbar.AppBarLayout
import com.minovex.vitacolor.databinding.FragmentFinishBinding
import com.minovex.vitacolor.databinding.ViewFinishContentBinding
import jd.g_2

/**
 * kind picks the branch: 0 expects an AppBarLayout target with a g_2 owner, any other value a
 * ViewFinishContentBinding with a FinishFragment. A mismatch throws ClassCastException on the
 * first frame.
 */
class FadeUpdateListener(
    val kind: Int,
    val target: Any,
    val owner: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Fades the app bar background and notifies the app bar's listeners
                val abl = target as AppBarLayout
                val bg = owner as g_2
                val alpha = (animation.animatedValue as Float).toInt()
                bg.setAlpha(alpha)
                for (listener in abl.t as ArrayList<AppBarLayout.e_2>) {
                    val cs = bg.b.c
                    if (cs != null) {
                        cs.withAlpha(alpha).defaultColor
                        listener.a()
                    }
                }
            }
            else -> {
                val originalValue = animation.animatedValue as Float
                val binding = target as ViewFinishContentBinding
                val finishFragment = owner as FinishFragment
                binding.title.alpha = originalValue
                binding.stroke.alpha = originalValue
                // Shrinks the stroke as the value rises: 0 gives 1.05, 0.5 gives 1.025, 1 gives
                // 1.0.
                val v = 1.05f - (1.05f - 1.0f) * originalValue
                binding.stroke.scaleX = v
                binding.stroke.scaleY = v
                (finishFragment.binding as FragmentFinishBinding?)?.finishWhiteBg?.alpha = 1.0f - originalValue
            }
        }
    }
}
