/*
 * On foreground, restarts action timers that have been idle for 5000 ms or more. On background,
 * queues the end of each registered scene and then the posting of a trace container built with 15.
 */
package app.analytics

import app.analytics.TraceRegistry.mLogActionMap
import app.analytics.TraceRegistry.mRecordSceneMap
import app.analytics.TraceRegistry.mainHandler
import app.lifecycle2.AppState
import app.lifecycle2.StateListener

class TraceListener : StateListener {
    override fun onStateChanged(process: AppState) {
        when (process) {
            AppState.FOREGROUND -> {
                val curTime = System.currentTimeMillis()
                for (data in mLogActionMap.values) {
                    // A start time must be set and not in the future. Start 10000 at now 16000
                    // becomes 16000, while at now 13000 it is kept.
                    if (data.startTime >= 1L && data.startTime <= curTime) {
                        val currentDuration = curTime - data.startTime
                        if (currentDuration >= 5000L) {
                            data.startTime = curTime
                        }
                    }
                }
            }

            AppState.BACKGROUND -> {
                // These are posted in order on one looper, so every scene ending runs before the
                // container post below.
                for (key in mRecordSceneMap.keys) {
                    mainHandler.post { endSceneImmediately(key) }
                }
                mainHandler.post {
                    TraceUtil.postTraceContainer(15)?.let {
                        StatsEventManager.getAnalyticsManager().postEvent(it)
                    }
                }
            }

            else -> {}
        }
    }
}
