package app.analytics

import analytics.event2.AnalyticsEvent
import tracking.EventTracker

/**
 * Where the trace container is posted: the analytics manager is the app's one tracker.
 */
internal object StatsEventManager {
    fun getAnalyticsManager(): StatsEventManager = this

    fun postEvent(event: AnalyticsEvent) = EventTracker.track(event)
}
