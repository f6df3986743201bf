/*
 * Handles a tap on the finish screen's replay button. It logs a button event with the picture id,
 * fades the result content out from alpha 1 to 0, then starts playback on the fragment's replay
 * helper if one exists.
 */
package app.sharing

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn

class ReplayClickHandler(private val fragment: FinishFragment) : ((IconBottomTxtBtn) -> Unit) {
    override fun invoke(button: IconBottomTxtBtn) {
        val colorId = fragment.getColorId()
        val event: AnalyticsEvent = ScreenEvent(1)
        event.params.putString("btn_name", "replay_btn")
        event.params.putString("source", "finish_scr")
        event.params.putDouble("progress", 0.0)
        event.params.putString("id", colorId)
        EventTracker.log(event)
        FinishFragment.animateContent(fragment,1f, 0f)
        fragment.getReplayHelper()?.startPlay(null)
    }
}
