/*
 * Replays colored regions one at a time on a background dispatcher, filling each through the
 * operator and pacing fills by the configured animation duration. Before every region it checks
 * the stopped, destroyed and resetting flags, and if any is set it releases resources and exits.
 * onDone fires from the fill callback once the count of finished fills equals the current
 * colored-region count.
 */
package app.paint5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.LogUtils

class ReplayStartCoroutine(
    private val operator: ReplayOperator,
    private val onDone: (() -> Unit)?,
) {
    suspend operator fun invoke() {
        try {
            operator.stopped = false
            withContext(Dispatchers.Default) {
                var count = 0
                operator.pendingFills = 1
                val cd = operator.colorData ?: return@withContext
                val regions = cd.coloredRegions ?: return@withContext
                // Iterates over a copy, so changes to the operator's list during replay do not
                // disturb this loop.
                for (regionId in ArrayList(regions)) {
                    if (operator.stopped || operator.destroyed || operator.resetting) {
                        operator.releaseResources()
                        return@withContext
                    }
                    val start = System.currentTimeMillis()
                    operator.fillRegionById(regionId) {
                        if (count == 0) {
                            LogUtils.logWarningFormatted("[finish] replay start!!!!")
                        }
                        count++
                        val coloredRegions = operator.colorData?.coloredRegions
                        // Compares against the live list size, so with 5 regions onDone runs on
                        // the fifth callback.
                        if (coloredRegions != null && count == coloredRegions.size) {
                            LogUtils.logWarningFormatted("[finish] replay complete!!!!")
                            onDone?.invoke()
                        }
                    }
                    val elapsed = System.currentTimeMillis() - start
                    val duration = operator.config.animDuration
                    // Wait out the rest of the animation duration before the next region.
                    if (duration > 0) {
                        // Sleeps only for the part of the duration the fill did not use; delay
                        // returns at once if elapsed is larger.
                        delay(duration - elapsed)
                    }
                }
            }
            operator.releaseResources()
        } catch (e: Exception) {
            LogUtils.logErrorFormatted("ReplayOperator", e.message)
            operator.releaseResources()
        }
    }
}
