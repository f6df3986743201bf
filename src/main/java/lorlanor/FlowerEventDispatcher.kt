/*
 * Sends each garden processor event to every registered listener in the order they were added, and
 * GardenProcessor is added at construction. When a listener throws, the error is printed and the
 * remaining listeners are still called. The listener list is a public ArrayList that callers can
 * extend.
 */
package lorlanor

import garden.processor.GardenProcessor
import garden.processor.ProcessorCallback

class FlowerEventDispatcher : ProcessorCallback {
    val listeners = ArrayList<ProcessorCallback>()

    init {
        // The garden's state handles every call the page makes.
        listeners.add(GardenProcessor)
    }

    companion object {
        /**
         * The instance is built together with the companion, so GardenProcessor is already
         * registered before any caller reaches it.
         */
        val instance = FlowerEventDispatcher()
    }

    /**
     * The try sits inside the loop, so one failing listener does not stop the rest.
     */
    fun dispatch(function: (ProcessorCallback) -> Unit) {
        listeners.forEach {
            try {
                function(it)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart(flowerId: String) {
        dispatch { it.onStart(flowerId) }
    }

    override fun onError(guide: String) {
        dispatch { it.onError(guide) }
    }

    override fun onWarning(waterBallId: String) {
        dispatch { it.onWarning(waterBallId) }
    }

    override fun onStop() {
        dispatch { it.onStop() }
    }

    override fun onReset() {
        dispatch { it.onReset() }
    }
}
