/*
 * Holds a zoom hint overlay: an optional image view, state flags, target ids and the zoomBlock
 * callback given by its creator. fadeTo animates the view's alpha over 500 ms and runs onEnd from
 * onAnimationEnd. dismiss detaches the view and releases a Lottie drawable. Both do nothing while
 * zoomImageView is null.
 */
package app.beltavo

import android.animation.Animator
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.lottie.LottieDrawable

class ZoomBlockView(
    val zoomBlock: () -> Unit
) {
    var zoomImageView: AppCompatImageView? = null
    var isVisible = false
    var isAnimating = false
    var isLocked = false
    var targetRegionId: Int? = null
    var isPinned = false
    // The colour the shown hint points at, until it is filled or another is picked.
    var targetColor: Int? = null
    var userPicked = false
    var pickTipShown = false

    /**
     * A view has one shared ViewPropertyAnimator, so a new fadeTo replaces the listener and only
     * the latest onEnd is kept.
     */
    fun fadeTo(alpha: Float, onEnd: (() -> Unit)?) {
        zoomImageView?.animate()?.apply {
            alpha(alpha)
            duration = 500
            setListener(FadeEndListener(onEnd))
            start()
        }
    }

    /**
     * Nothing happens and the reference is kept unless the view has a ViewGroup parent. The image
     * is cleared and a Lottie drawable is stopped and emptied before the view is removed. Nulling
     * the field makes any later dismiss return at once.
     */
    fun dismiss() {
        val viewStop = zoomImageView ?: return
        val parent = viewStop.parent
        if(parent is ViewGroup){
            val drawable = zoomImageView?.drawable
            zoomImageView?.setImageDrawable(null)
            if (drawable is LottieDrawable) {
                drawable.stop()
                drawable.clearComposition()
            }
            parent.removeView(zoomImageView)

            zoomImageView = null
        }
    }

    /**
     * onEnd is optional; the repeat, cancel and start callbacks do nothing.
     */
    class FadeEndListener(private val onEnd: (() -> Unit)?): Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }


}
