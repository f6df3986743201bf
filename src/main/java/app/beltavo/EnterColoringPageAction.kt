/*
 * Success callback of the local colour-data calculation. It reports the step as successful with
 * its elapsed time, stops the slow-loading text from appearing, then tries the
 * "enter_coloring_page" interstitial. With a valid ad, it shows the ad and pauses tracing of the
 * "core" scene; PageEnterReporter later resumes tracing and reports the page time. With no valid
 * ad, the page time is reported at once as 0.
 */
package app.beltavo

import androidx.room.q_2
import app.adplacement.InterstitialPlacement
import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.feedback.ColorSourceLoadHelper
import com.minovex.vitacolor.color.download.DownloadInfo
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.moloco.sdk.internal.publisher.nativead.TraceSwitch
import java.util.Locale

class EnterColoringPageAction(
    private val startTime: Long,
    private val fragment: ColoringFragment,
    private val entity: ImgEntity,
    private val downloadInfo: DownloadInfo
) : Function0<Unit> {
    override fun invoke() {
        val elapsed = System.currentTimeMillis() - startTime
        val timeMs = elapsed.toInt()
        val colorType = entity.resource?.colorType?.lowercase(Locale.ENGLISH)
        ColorSourceLoadHelper.getInstance().reportStep(
            fragment.getColorId(),
            "local_calculate",
            timeMs,
            colorType,
            true,
            downloadInfo.isCache
        )
        // Loading is over, so the pending task that would show the slow-loading text is removed
        // from the loader's main handler.
        fragment.thumbLoader?.let { loader ->
            loader.mainHandler.value.removeCallbacks(loader.showSlowTextTask)
        }
        // Start of the ad interval: PageEnterReporter reports the time from this moment until it
        // runs.
        val now = System.currentTimeMillis()
        val interstitial = InterstitialPlacement(
            "enter_coloring_page",
            PageEnterReporter(fragment, now, downloadInfo)
        )
        // Kept on the fragment so PageEnterReporter can destroy the placement and clear this
        // reference.
        fragment.interstitialAd = interstitial
        if (interstitial.isValid()) {
            interstitial.show()
            // pause tracing of the "core" scene while the ad is shown
            val action = ActionType.PAUSE
            if (TraceSwitch.enabled) {
                TraceRegistry.getHandler().post(q_2(action, "core", 15, "core"))
            }
        } else {
            // With no ad shown, no time passes between load and page entry, so 0 is reported.
            fragment.reportPageTime(0, downloadInfo.isCache)
        }
    }
}
