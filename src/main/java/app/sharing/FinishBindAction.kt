/*
 * Sets up the finish screen's controls when invoked as a no-argument function. Skip, replay and
 * download get handler objects bound to the fragment. Share logs a screen event and opens dialog 2
 * through the fragment's analytics. Next goes back, and replay playback starts once the listeners
 * are set.
 */
package app.sharing

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import app.base.setDebouncedClickListener
import app.base.setDebouncedClickListenerWithDelay
import com.minovex.vitacolor.databinding.FragmentFinishBinding

class FinishBindAction(private val fragment: FinishFragment) : () -> Unit {
    override fun invoke() {
        // When the fragment is gone, nothing is wired and replay does not start.
        if (!fragment.isGone) {
            (fragment.binding as? FragmentFinishBinding)?.content?.apply {
                skip.setDebouncedClickListener(SkipClickHandler(fragment))
                replay.setDebouncedClickListener(ReplayClickHandler(fragment))
                download.setDebouncedClickListener(DownloadClickHandler(fragment))
                share.setDebouncedClickListener {
                    val event: AnalyticsEvent = ScreenEvent(1)
                    event.params.putString("btn_name", "share_btn")
                    event.params.putString("source", "finish_scr")
                    // Progress is always reported as 0.0 for this button.
                    event.params.putDouble("progress", 0.0)
                    event.params.putString("id", fragment.getColorId())
                    EventTracker.track(event)
                    fragment.analytics?.showDialog(2)
                }
            }
            (fragment.binding as? FragmentFinishBinding)?.next?.setDebouncedClickListenerWithDelay(300) {
                // Taps are ignored while the button is not fully opaque, so any alpha below 1f,
                // such as 0.5f, does nothing.
                if (it.alpha == 1f) {
                    fragment.onBackPressed()
                }
            }
            // A null replay helper skips playback silently.
            fragment.getReplayHelper()?.startPlay(null)
        }
    }
}
