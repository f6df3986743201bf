/*
 * Coordinates a painting screen's hint colour selection, region filling and teardown around a
 * shared ColorData and views looked up by tag. PaintOperator hands the loader, effect, tag,
 * view-listener and bitmap interfaces to the injected collaborators by delegation. Hint changes
 * and fills run as coroutines on the lifecycle owner's scope, change colorData, and then
 * invalidate views returned by viewProvider. hintPending, deferred and releaseRequested together
 * hold back a hide request until a running hint change ends, and finishHint then replays it.
 */
package app.paint

import android.graphics.Point
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import paint.effect.EffectFactory
import paint.loader.ColorLoader
import logging.LogUtils.logDebugFormatted
import app.model.ColorConfig
import app.paint4.BitmapRenderer
import app.paint4.RegionFiller
import app.paintcolor.BasePaintView
import app.paintcolor.edit.EditPaintView
import com.minovex.paintcolor.config.HintAnimationStyle
import com.minovex.paintcolor.config.HintSelectType
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paint.mode.PaintViewListener
import paint.mode.ViewTagProvider

class PaintOperator(
    lifecycleOwner: LifecycleOwner,
    val paintMode: PaintMode,
    val config: ColorConfig,
    val loader: ColorLoader,
    val viewsCreator: EffectFactory,
    val regionCalculator: RegionFiller,
    val regionAnimation: ViewTagProvider,
    val hintChangeAnimation: PaintViewListener,
    val thumbUpdater: BitmapRenderer
):
    ColorLoader by loader, EffectFactory by viewsCreator, ViewTagProvider by regionAnimation,
    PaintViewListener by hintChangeAnimation, BitmapRenderer by thumbUpdater {

    var listener: PaintListener? = null
    var colorData: ColorData? = null
    /**
     * Returns null until the host sets it, and setHidden clears it, so every later lookup yields
     * no view.
     */
    var viewProvider: ((ViewTag) -> BasePaintView?)? = null
    val lifecycleOwner: LifecycleOwner = lifecycleOwner

    var hintPending = false
    var deferred = false
    var releaseRequested = true

    /**
     * Built on first access through PointSupplier; later reads return that same Point instance.
     */
    val point: Point by lazy(PointSupplier)

    fun setHintColorNum(
        hint: Int?,
        hintSelectType: HintSelectType,
    ) {
        logDebugFormatted("paint_operator", "hint color num num ${hint} lastNum ${colorData?.mSelectedNum}")
        // An unchanged number returns early, including null to null, so no animation, redraw or
        // pick callback runs.
        if (colorData?.mSelectedNum == hint) return
        // Looked up before the coroutine starts, so the same view gets both the release and the
        // selection animation.
        val hintView = findView(ViewTag.HINT)
        if (config.hintAnimation != HintAnimationStyle.NONE) {
            colorData?.mSelectedNum?.let { selectColor ->
                hintView?.let {
                    onRegionReleased(it)
                }
            }
        }
        hintPending = true // 在启动协程之前设为 true
        lifecycleOwner.lifecycleScope.launch {
            colorData?.selectNum(hint)
            invalidateView(ViewTag.HINT)
            invalidateView(ViewTag.EDIT)
            if (config.hintAnimation != HintAnimationStyle.NONE) {
                hint?.let { selectColor ->
                    hintView?.let {
                        onRegionSelected(it)
                    }
                }
            }
            finishHint()
            // Only a non-null hint chosen by long press is reported as a pick.
            if (hint != null && hintSelectType == HintSelectType.LONG_PRESS) {
                listener?.onColorPicked(hint)
            }
        }
    }

    fun setHidden(releaseData: Boolean) {
        releaseRequested = releaseData
        deferred = true // 在检查 hintPending 之前设为 true
        if (!hintPending) {
            // Cleared so that a later finishHint does not run the teardown a second time.
            deferred = false
            if (releaseData) {
                release()
                colorData?.release()
                colorData = null
            }
            viewProvider = null
            listener = null
        }
    }

    /**
     * Ends every hint coroutine; if setHidden arrived meanwhile, it runs again with the
     * releaseData value stored at that time.
     */
    fun finishHint() {
        hintPending = false
        if (deferred) {
            setHidden(releaseRequested)
        }
    }

    /**
     * Fills the region on the main thread, redraws the view and then calls [onRegionFilled].
     * The progress is reported to the listener in any case.
     */
    fun fillBlock(
        regionInfo: RegionInfo, onRegionFilled: (() -> Unit)?
    ) {
        logDebugFormatted("paint_operator", "real fill block n ${regionInfo.n} b ${regionInfo.b}")
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            run {
                // With no panel entry for n, the rest of run is skipped, so there is no fill,
                // redraw, callback or onBlockFilled.
                colorData?.colorPanel?.get(regionInfo.n) ?: return@run
                colorData?.fillRegion(regionInfo)
                invalidateView(viewTag)
                onRegionFilled?.invoke()
                listener?.onBlockFilled()
            }
            // A null colorData reports progress as 0f.
            listener?.onProgressChanged(colorData?.getProgressAndFillingEnd() ?: 0f)
        }
    }

    fun findView(tag: ViewTag): BasePaintView? {
        return viewProvider?.invoke(tag)
    }

    override fun onRegionReleased(
        view: BasePaintView
    ) {
        hintChangeAnimation.onRegionReleased(view)
    }

    fun invalidateView(tag: ViewTag) {
        findView(tag)?.invalidate()
    }

    /**
     * Does nothing when the EDIT view is missing or is not an EditPaintView.
     */
    suspend fun runEditAnimation(regionInfo: RegionInfo) {
        val view = findView(ViewTag.EDIT)
        if (view is EditPaintView) {
            view.playFillAnimation(regionInfo)
        }
    }

    companion object {
        /** The screen's height (A) and width (B) in pixels; the colouring screen sets them before loading. */
        @JvmField
        var sampleCountA = 0

        @JvmField
        var sampleCountB = 0
    }
}
