/*
 * Shared trace state: a main-looper Handler and two String-keyed maps of action and scene records.
 * Each is created lazily on first access, and the same instance is returned afterwards.
 */
package app.analytics

import android.os.Handler
import android.os.Looper
import android.util.ArrayMap

internal object TraceRegistry {
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun getHandler(): Handler = mainHandler

    val mLogActionMap: ArrayMap<String, RecordActionData> by lazy {
        ArrayMap()
    }

    fun getLogActionMap(): ArrayMap<String, RecordActionData> = mLogActionMap

    val mRecordSceneMap: ArrayMap<String, RecordSceneData> by lazy {
        ArrayMap()
    }
}
