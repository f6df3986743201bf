/*
 * Handles a tap on the skip button shown during a replay. It logs a button event with the picture
 * id, stops the replay, and fades the result content back in from 0 to 1, reversing the replay
 * handler's fade.
 */
package app.sharing

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import com.minovex.vitacolor.common.widgt.IconBottomTxtBtn

class SkipClickHandler(private val fragment: FinishFragment) : ((IconBottomTxtBtn) -> Unit) {
    override fun invoke(button: IconBottomTxtBtn) {
        val colorId = fragment.getColorId()
        val event: AnalyticsEvent = ScreenEvent(1)
        event.params.putString("btn_name", "skip_btn")
        event.params.putString("source", "finish_scr")
        event.params.putDouble("progress", 0.0)
        event.params.putString("id", colorId)
        EventTracker.log(event)
        fragment.getReplayHelper()?.stopPlaying()
        FinishFragment.animateContent(
            fragment,
            0f,
            1f
        )
    }
}
