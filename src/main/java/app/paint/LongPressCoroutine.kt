/*
 * Turns a long press into a hint selection. It marks a hint as pending and searches the not yet
 * filled regions on the Default dispatcher. On a hit, it passes that region's colour number to
 * setHintColorNum as LONG_PRESS.
 */
package app.paint

import com.minovex.paintcolor.config.HintSelectType
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import kotlinx.coroutines.Dispatchers
import logging.LogUtils

/**
 * Handles a long press: finds the not yet filled region under the point and
 * selects its colour number as hint.
 */
class LongPressCoroutine(
    private val operator: PaintOperator,
    private val pointX: Int,
    private val pointY: Int
) {
    suspend fun run() {
        operator.hintPending = true

        val colorData = operator.colorData ?: run {
            operator.finishHint()
            return
        }

        val pointX = pointX
        val pointY = pointY

        val currentScale = operator.findView(ViewTag.EDIT)?.mCurrentScale ?: 1f
        val defaultScale = operator.findView(ViewTag.EDIT)?.mDefaultScale ?: 1f

        // Any throwable, cancellation included, first triggers finishHint and is then rethrown, so
        // the pending hint is always closed.
        val hotRegion = try { kotlinx.coroutines.withContext(Dispatchers.Default) {
            ArrayList<RegionInfo>().apply {
                addAll(colorData.notFilledRegions)
            }.let { regions ->
                operator.regionCalculator.findRegionAt(pointX, pointY, defaultScale, currentScale, colorData, regions)
            }
        } } catch (e: Throwable) {
            operator.finishHint()
            throw e
        }

        if (hotRegion != null) {
            LogUtils.logErrorFormatted("onLongPress search ok", hotRegion.n, hotRegion.b)
            operator.setHintColorNum(hotRegion.n, HintSelectType.LONG_PRESS)
        } else {
            LogUtils.logErrorFormatted("onLongPress search fail")
        }

        operator.finishHint()
    }
}
