/*
 * Loads coloring data off the main thread and wires it into a PaintColorView. run disables the
 * view, loads the data on Dispatchers.IO and stores it on the PaintOperator. It then configures
 * the view and builds its children, reports success, re-enables the view and passes the color
 * panel to the listener. Other exceptions go to loadCallback.onError, while coroutine cancellation
 * is rethrown.
 */
package app.paintcolor

import anim.state.ParamsData
import app.model.ColorConfig
import app.paint.PaintListener
import app.paint.PaintOperator
import app.paint.ResultCallback
import com.minovex.paintcolor.view.PaintColorView
import debug.DebugConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//初始化ColorView 的协程接口
class PaintColorInitJob(
        private val view: PaintColorView,
        private val config: ColorConfig,
        private val paintHelper: PaintOperator,
        private val loadCallback: ResultCallback,
        private val panelListener: PaintListener?,
        private val colorSource: ParamsData,
) {
    suspend fun run() {
        try {
            // Re-enabled only after a successful load and view setup.
            view.isEnabled = false

            // Only the loading runs on IO; everything after this resumes on the caller's
            // dispatcher, which must be one that can touch views.
            val imageHolder = withContext(Dispatchers.IO) {
                paintHelper.loadColorData(
                        colorSource, config.inAnimation, config.colorMode, config.lineMode, paintHelper.paintMode
                ).apply {
                    hintBitmap = config.previewBitmap
                }
            }
            DebugConfig.autoFill = config.autoFill
            paintHelper.colorData = imageHolder
            // Looks children up by tag on each call, so it finds views added later by addAllViews.
            paintHelper.viewProvider = { view.getChildByTag(it) }

            view.applyConfig(config)
            view.addAllViews(paintHelper.createEffects(view.context, imageHolder, config), config.history, imageHolder)
            loadCallback.onSuccess()
            view.isEnabled = true
            paintHelper.listener = panelListener
            panelListener?.onColorsLoaded(imageHolder.colorPanel)
        } catch (e: Exception) {
            // Rethrowing keeps cancellation propagating instead of reporting it as a load error.
            if (e is CancellationException) throw e
            // Any other Exception from loading or view setup ends up here. Later steps are skipped.
            loadCallback.onError(e)
        }
    }
}
