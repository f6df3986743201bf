package app.community

import android.util.ArrayMap
import tracking.EventTracker
import analytics.event2.ColoringActionEvent
import analytics.event2.ScreenEvent

object CommunityAnalytics {

    @JvmField
    val sentEvents = ArrayMap<String, Boolean>()

    /**
     * Logs an action on a community content item from the community screen.
     *
     * @param type the type of the action.
     * @param contentId the ID of the community content item.
     */
    @JvmStatic
    fun logCommunityEvent(type: String?, contentId: String?, firstAct: String) {
        // Every action logged here reports the community screen as its source.
        val event = ScreenEvent(2)
        event.params.putString("type", type)
        event.params.putString("source", "community_scr")
        event.params.putString("id", contentId)
        event.params.putString("first_act", firstAct)
        EventTracker.logEvent(event)
    }

    @JvmStatic
    fun logShareClick(source: String, contentId: String?) {
        val event2 = ColoringActionEvent(2)
        event2.params.putString("source", source)
        event2.params.putString("btn_name", "share_btn")
        // A missing content ID is logged as "void", so "id" is never null.
        event2.params.putString("id", contentId ?: "void")
        EventTracker.logEvent(event2)
    }
}
