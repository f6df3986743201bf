/*
 * Turns a tap into a region fill. The region search runs off the main thread on a copy of the
 * selectable regions. The found region is then either filled at once or sent down the animated
 * fill path, depending on blockFillStyle. Each normal exit calls operator.finishHint. On the
 * animated path, the region stays in mRegionAnimList until its fill completes.
 */
package app.paint

import androidx.lifecycle.lifecycleScope
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtils

/**
 * Handles a tap at the given point: finds the selectable region under it and
 * fills it, with or without the fill animation.
 */
class ClickAreaCoroutine(
    private val operator: PaintOperator,
    private val initialX: Int,
    private val initialY: Int
) {
    suspend fun run() {
        val colorData = operator.colorData ?: run {
            operator.finishHint()
            return
        }

        val x = initialX
        val y = initialY

        // Both scales are read from the EDIT view and fall back to 1f when that view is not found.
        val currentScale = operator.findView(ViewTag.EDIT)?.mCurrentScale ?: 1f
        val defaultScale = operator.findView(ViewTag.EDIT)?.mDefaultScale ?: 1f

        // The search runs on the IO dispatcher over a copy of selectRegions, so it reads a
        // snapshot rather than the live list.
        val hotRegion = kotlinx.coroutines.withContext(Dispatchers.IO) {
            ArrayList<RegionInfo>().apply {
                addAll(colorData.selectRegions)
            }.let { regions ->
                operator.regionCalculator.findRegionAt(x, y, defaultScale, currentScale, colorData, regions)
            }
        }

        if (hotRegion == null) {
            LogUtils.logDebugFormatted("paint_operator", "search hot block fail x ${initialX} y ${initialY}")
            operator.listener?.onSearchFailed()
            operator.finishHint()
            return
        }

        // A region whose fill is already in progress is ignored, so a repeated tap during its
        // animation starts no second fill.
        if (hotRegion.filling == true) {
            operator.finishHint()
            return
        }

        LogUtils.logDebugFormatted("paint_operator", "search hot block ${hotRegion.b}")

        // The tap point is stored on the operator because both paths pass operator.point to
        // onColorFilled.
        operator.point.x = initialX
        operator.point.y = initialY

        operator.colorData?.preFillRegion(hotRegion)

        // no fill animation
        if (operator.config.blockFillStyle == BlockFillAnimationStyle.NONE) {
            // Without animation, progress is reported with an animation time of 0, and
            // fillRegionEnd follows fillBlock straight away.
            operator.colorData?.colorPanel?.get(hotRegion.n)?.let {
                operator.listener?.onColorFilled(hotRegion.n, it.getFilledOrFillingCount(), it.getRegionsCount(), 0L, operator.point)
            }
            operator.runEditAnimation(hotRegion)
            operator.fillBlock(hotRegion, null)
            operator.invalidateView(ViewTag.NUM)
            operator.colorData?.fillRegionEnd(hotRegion)
            operator.finishHint()
            return
        }

        // --- filling anim on ---

        kotlinx.coroutines.withContext(Dispatchers.IO) {
            app.paint4.RegionFiller.fillRegionBitmap(hotRegion, colorData)
        }

        operator.runEditAnimation(hotRegion)

        // The region stays in this list while it animates; the fillBlock completion callback below
        // removes it after fillRegionEnd.
        operator.colorData?.mRegionAnimList?.add(hotRegion)

        operator.invalidateView(ViewTag.EDIT)
        operator.invalidateView(ViewTag.NUM)

        val drawView = operator.findView(operator.viewTag)
        // fillRegion returns the animation time; the first lambda posts a redraw of drawView, and
        // the trailing lambda commits the block.
        val animTime = operator.fillRegion(drawView, initialX, initialY, currentScale, hotRegion, null,
            { drawView?.postInvalidate() }) {
            operator.fillBlock(hotRegion) {
                operator.colorData?.fillRegionEnd(hotRegion)
                operator.colorData?.mRegionAnimList?.remove(hotRegion)
            }
        }

        // launch does not suspend, so finishHint below runs without waiting for this listener call
        // on the main thread.
        operator.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            operator.colorData?.colorPanel?.get(hotRegion.n)?.let {
                operator.listener?.onColorFilled(hotRegion.n, it.getFilledOrFillingCount(), it.getRegionsCount(), animTime, operator.point)
            }
        }

        operator.finishHint()
    }
}
