package app.abtest

import com.minovex.abtest.AbTestManager

/**
 * Told by AbTestManager when the A/B values are ready: the first time it runs the splash's next
 * step; later updates (remote config, user tags) change values in place and need no step.
 */
class AbTestCallback(private val onReady: Runnable) : AbTestManager.AbResultCallback {
    private var ready = false

    override fun onInit() {
        if (!ready) {
            ready = true
            onReady.run()
        }
    }

    override fun onUpdate(type: AbTestManager.UpdateType) {
    }
}
