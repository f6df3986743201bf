package app.learnings.util

import android.util.Log
import logging.Logger2

/**
 * The app's log helpers: analytics lines by level (2 error, 3 warn, 4 info, 5 debug), and the support SDK's
 * reports, which go to the logger it installs.
 */
object LearningsUtils {
    @JvmField var logger: Logger2? = null
    @JvmField @Volatile var debugEnabled = false

    @JvmStatic
    fun isLoggingEnabled(): Boolean = debugEnabled

    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        val fullTag = "AnalyzeLog_acme-$tag"
        when (level) {
            2 -> Log.e(fullTag, message)
            3 -> Log.w(fullTag, message)
            5 -> Log.d(fullTag, message)
            else -> Log.i(fullTag, message)
        }
    }

    @JvmStatic
    fun logWithLevel(level: Int, tag: String, message: String) = log(level, tag, message)

    @JvmStatic
    fun debugLog(tag: String, message: String) {
        if (debugEnabled) Log.d(tag, message)
    }

    @JvmStatic
    fun logErrorFormatted(vararg parts: Any?) {
        Log.e("Learnings", parts.joinToString(" ") { if (it is Array<*>) it.contentToString() else it.toString() })
    }

    @JvmStatic
    fun reportException(tag: String, message: String, exception: Exception?) {
        logger?.debug(tag, message, exception)
    }

    @JvmStatic
    fun reportThrowable(tag: String, message: String, throwable: Throwable?) {
        logger?.e(tag, message, throwable)
    }
}
