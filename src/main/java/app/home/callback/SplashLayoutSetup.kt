package app.home.callback

import android.view.ViewGroup
import com.minovex.vitacolor.SplashController

/**
 * Runs once the A/B values are ready: puts the splash over the window (on the decor view, so the home content set
 * under it later does not replace it) and starts its animation.
 */
internal class SplashLayoutSetup(private val controller: SplashController) : Runnable {
    override fun run() {
        val activity = controller.activity
        if (activity.isFinishing || activity.isDestroyed) return
        val splash = controller.binding?.root ?: return
        val container = activity.window.decorView as ViewGroup
        controller.container = container
        container.addView(splash)
        SplashController.splashShown = true
        controller.startSplashAnimation()
    }
}
