/*
 * Removes the splash activity window's background drawable once the animation ends. Start, cancel
 * and repeat do nothing, so a cancelled animation leaves the background in place.
 */
package app.home.callback

import android.animation.Animator
import com.minovex.vitacolor.SplashController

internal class WindowBackgroundClearListener @JvmOverloads constructor(private val controller: SplashController) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        controller.activity.window.setBackgroundDrawable(null)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
