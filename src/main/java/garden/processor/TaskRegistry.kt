package garden.processor

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The garden's shared task dispatcher: one background thread, so garden processor work (scene
 * state loading after the page's scene init) runs off the main thread, one task after another.
 */
object TaskRegistry {

    val dispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "garden-task").apply { isDaemon = true } }
            .asCoroutineDispatcher()
    }
}
