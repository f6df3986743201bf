/*
 * Logs foreground and background transitions under the PerfStatistics tag, but only while
 * PerfStore holds a perf listener whose enabled flag is true.
 */
package app.perf

import android.util.Log
import app.lifecycle2.AppState
import app.lifecycle2.StateListener

class ProcessLifecycleLogger : StateListener {
    override fun onStateChanged(process: AppState) {
        when (process) {
            AppState.FOREGROUND -> {
                // A null listener makes this comparison false, so nothing is logged.
                if (PerfStore.perfListener?.enabled == true) {
                    Log.i("PerfStatistics", "foreground")
                }
            }
            AppState.BACKGROUND -> {
                if (PerfStore.perfListener?.enabled == true) {
                    Log.i("PerfStatistics", "background")
                }
            }
            else -> {}
        }
    }
}
