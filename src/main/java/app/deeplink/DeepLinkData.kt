/*
 * Holds a parsed deep link, meaning its uri, a route name and query parameters, and reports it as
 * a tracked event. logDeepLinkEvent builds the analytics event from these fields plus
 * caller-supplied source, status and action name.
 */
package app.deeplink

import analytics.event2.PictureActionEvent
import android.net.Uri
import tracking.EventTracker

class DeepLinkData(
        val uri: Uri,
        val name: String?,
        val paramsMap: java.util.HashMap<String, String?>
) {
    /**
     * Sends one event per call. link_id is the full uri string, and link_type is derived from
     * name.
     */
    fun logDeepLinkEvent(sourceId: String?, status: String?, actName: String) {
        val event = PictureActionEvent(3)
        event.params.putString("link_id", uri.toString())
        // Example: name "hometab" with id "mywork" gives "link_mywork". A hometab with any other
        // id, or no id, gives "link_library". A null or unlisted name gives "void".
        event.params.putString("link_type", when (name) {
            "garden" -> "link_vita_garden"
            "paint" -> "link_coloring_page"
            "themelist" -> "link_theme"
            "libcate" -> "link_category"
            "hometab" -> when (paramsMap["id"]) {
                "daily" -> "link_daily"
                "mywork" -> "link_mywork"
                "community" -> "link_community"
                else -> "link_library"
            }
            "bonushint" -> "link_bonus_hints"
            "bonuspic" -> "link_bonus_pic"
            else -> "void"
        })
        event.params.putString("source_id", sourceId)
        event.params.putString("status", status)
        event.params.putString("act_name", actName)
        EventTracker.track(event)
    }

    /**
     * The uri is left out of this text. Only name and paramsMap appear.
     */
    override fun toString(): String {
        return "DeepLinkData{" +
                "name='" + name + '\''.toString() +
                ", paramsMap=" + paramsMap +
                '}'.toString()
    }
}
