/*
 * Applies each animation frame to one of several targets, chosen by kind. Kind 0 stores the float
 * on the owner and invalidates it, 1 fades three BonusPicHandler views, 2 scales a panel and 3
 * scrolls horizontally. Any other kind drives a value from the animated fraction.
 */
package app.ui

import android.animation.ValueAnimator
import com.minovex.vitacolor.databinding.ItemColorSelectionBinding
import yr.c_2
import view.predraw.c0_2

/**
 * owner must be the type that kind expects, or the cast throws ClassCastException.
 */
class AnimationUpdateHandler(
    val owner: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> (owner as com.google.android.exoplayer2.ui.b_2).apply {
                H = animator.animatedValue as Float
                invalidate(b)
            }

            // All three views get the same alpha, and any null view is skipped.
            1 -> (owner as BonusPicHandler).apply {
                val value = animator.animatedValue as Float
                backgroundView?.alpha = value
                centerView?.alpha = value
                overlayView?.alpha = value
            }

            2 -> {
                val progress = animator.animatedValue as Float
                (owner as ItemColorSelectionBinding).panelBg.apply {
                    scaleX = progress
                    scaleY = progress
                }
            }

            3 -> run {
                // Kind 3 needs an Int animator, while kinds 0 to 2 need a Float one.
                val scrollX = animator.animatedValue as Int
                (owner as c_2).scrollTo(scrollX, 0)
            }

            else -> run {
                val child = owner as c_2.c_3
                // u runs from 1 down to 0, for example fraction 0.25 gives 0.75.
                child.u = 1.0f - animator.animatedFraction
                c0_2.d_2.k(child)
            }
        }
    }
}
