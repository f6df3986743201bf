/*
 * Callback given to the entry interstitial. It resumes tracing of the "core" scene paused when the
 * ad was shown, releases and clears the fragment's ad, and reports the time since startTime as the
 * page time.
 */
package app.beltavo

import androidx.room.q_2
import app.analytics.ActionType
import app.analytics.TraceRegistry
import com.minovex.vitacolor.color.download.DownloadInfo
import com.moloco.sdk.internal.publisher.nativead.TraceSwitch

class PageEnterReporter(
    private val fragment: ColoringFragment,
    private val startTime: Long,
    private val downloadInfo: DownloadInfo
) : Function0<Unit> {
    override fun invoke() {
        // resume tracing of the "core" scene
        val action = ActionType.RESUME
        if (TraceSwitch.enabled) {
            TraceRegistry.getHandler().post(q_2(action, "core", 15, "core"))
        }
        // The placement is destroyed before the reference is dropped; once nulled, it could not be
        // reached for destruction.
        fragment.interstitialAd?.destroyPlacement()
        fragment.interstitialAd = null
        val elapsed = System.currentTimeMillis() - startTime
        fragment.reportPageTime(elapsed.toInt(), downloadInfo.isCache())
    }
}
