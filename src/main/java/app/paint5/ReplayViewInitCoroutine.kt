/*
 * Loads color data for a replay on a background dispatcher, stores it on the operator, indexes
 * every region, then refreshes the view and reports success. Empty colored blocks are rejected
 * through the callback before any loading starts.
 */
package app.paint5

import app.paint.ResultCallback
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.replay.ReplayView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import anim.state.ParamsData

class ReplayViewInitCoroutine(
    private val request: ParamsData,
    private val callback: ResultCallback?,
    private val operator: ReplayOperator,
    private val view: ReplayView,
    private val onReady: GarraRex,
) {
    suspend operator fun invoke() {
        try {
            if (request.coloredBlocks.isNullOrEmpty()) {
                callback?.onError(RuntimeException(ColorInitError.COLORED_EMPTY_ERROR.MSG))
                return
            }
            val colorData =
                withContext(Dispatchers.Default) {
                    operator.loadColorData(
                        request,
                        onReady.pendingAnimation,
                        onReady.colorMode,
                        onReady.lineMode,
                        operator.paintMode,
                    )
                }
            operator.colorData = colorData
            for (region in colorData.allRegions) {
                // Keyed by each region's b; a later region with the same key replaces an earlier
                // one.
                operator.regionsById[region.b] = region
            }
            view.updateMatrix()
            // Later resets redraw through postInvalidate, which can be called off the UI thread.
            operator.resetCallback = { view.postInvalidate() }
            view.postInvalidate()
            callback?.onSuccess()
        } catch (e: Exception) {
            callback?.onError(e)
            // The destroyed check stops teardown from running twice if another path already
            // destroyed the operator.
            if (!operator.destroyed) {
                operator.destroy()
                operator.destroyed = true
                operator.releaseResources()
            }
        }
    }
}
