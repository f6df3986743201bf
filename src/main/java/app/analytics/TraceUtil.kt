package app.analytics

import analytics.event2.AnalyticsEvent
import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ends a scene now: its record leaves TraceRegistry.mRecordSceneMap and waits in the trace
 * container for the next post. Runs on TraceRegistry's main handler, as the action records do.
 */
internal fun endSceneImmediately(key: String) {
    TraceRegistry.mRecordSceneMap.remove(key)?.let { TraceUtil.endedScenes.add(it) }
}

/**
 * The trace container: the scenes ended since the last post and the actions still timed, posted
 * together when the app leaves for the background.
 */
internal object TraceUtil {
    val endedScenes = ArrayList<RecordSceneData>()

    /**
     * Empties the container into one "perf_monitor_container" event, or null when it holds
     * nothing: kind is the trace kind (15, the actions androidx.room.q_2 kind 15 times), traces a
     * JSON array of each ended scene (its time and counts) and each action still timed (its time
     * so far, in the fields of q_2's "perf_monitor_available" event). Timed actions stay in
     * TraceRegistry.mLogActionMap.
     */
    fun postTraceContainer(kind: Int): AnalyticsEvent? {
        val now = System.currentTimeMillis()
        val traces = JSONArray()
        for (scene in endedScenes) {
            traces.put(JSONObject().put("scene", scene.scene).put("sub_scene", scene.subScene)
                .put("duration", scene.costTime).put("succeed", scene.succeedCount)
                .put("failed", scene.failedCount).put("cancel", scene.cancelCount))
        }
        endedScenes.clear()
        for (action in TraceRegistry.mLogActionMap.values) {
            traces.put(JSONObject().put("scene", action.scene).put("action", action.action.eventName)
                .put("duration", action.costTime.coerceAtLeast(0L) + now - action.startTime))
        }
        if (traces.length() == 0) return null
        val params = Bundle()
        params.putInt("kind", kind)
        params.putString("traces", traces.toString())
        return AnalyticsEvent("perf_monitor_container", params)
    }
}
