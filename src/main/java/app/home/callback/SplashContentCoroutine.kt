package app.home.callback

import com.minovex.vitacolor.SplashController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started with the splash animation: builds the home content under the splash, keeps the splash for its fade-in and a
 * moment more, then removes it, releases its background and runs the launch steps.
 */
internal class SplashContentCoroutine(private val controller: SplashController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.complete()
        delay(SPLASH_MILLIS)
        controller.binding?.root?.let { controller.container?.removeView(it) }
        controller.loadBackground()
        controller.binding = null
        controller.dismiss()
    }

    private companion object {
        const val SPLASH_MILLIS = 2000L
    }
}
