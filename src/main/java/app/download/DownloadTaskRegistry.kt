/*
 * Holds a shared fixed pool of three threads and a map from string keys to Futures, both created
 * lazily on first access. The map is only reachable through getFutures, and cancelAll cancels
 * every Future in it that is not already cancelled, then empties it.
 */
package app.download

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object DownloadTaskRegistry {

    class TaskHolder {
        var zipResult: ZipDownloadTask.ZipResult? = null
    }

    private const val threadPoolSize = 3
    val executor: Lazy<ExecutorService> = lazy { Executors.newFixedThreadPool(threadPoolSize) }

    fun getExecutor(): ExecutorService {
        return executor.value!!
    }

    fun cancelAll() {
        val futures = getFutures()

        for ((_, value) in futures) {
            try {
                if (value != null && !value.isCancelled) {
                    // cancel(true) allows a running task to be interrupted, and an exception from
                    // one Future is printed so the loop still reaches the others.
                    value.cancel(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        futures.clear()
    }

    private val futureMap: Lazy<MutableMap<String, Future<*>?>> = lazy { HashMap() }

    fun getFutures(): MutableMap<String, Future<*>?> {
        return futureMap.value
    }
}
