package logging

import android.util.Log

/**
 * The program's logger, written to android.util.Log. The first part of a formatted call is the tag
 * when more parts follow; the rest are joined with spaces. The other logger names that the files
 * import (LogUtil, Logger, app.util.LogUtils, and the ad SDK's AdLog and SdkLog) point here.
 */
object LogUtils {
    /** The analytics log shows messages at or above this android.util.Log level; the default 7 shows none. */
    @JvmField
    var logLevel = 7

    @JvmStatic
    fun isLoggingEnabled(): Boolean = logLevel <= Log.ASSERT - 1

    @JvmStatic
    fun logWithLevel(level: Int, tag: String, msg: String) {
        if (level >= logLevel) Log.println(level, "LearningsAnalyze", "$tag: $msg")
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        if (isLoggingEnabled()) Log.w("LearningsAnalyze", throwable)
    }

    @JvmStatic
    fun logPropertiesWarning(msg: String) = logWithLevel(Log.WARN, "Properties", msg)

    @JvmStatic
    fun logDebugFormatted(vararg parts: Any?) {
        Log.d(tagOf(parts), messageOf(parts))
    }

    @JvmStatic
    fun logErrorFormatted(vararg parts: Any?) {
        Log.e(tagOf(parts), messageOf(parts))
    }

    @JvmStatic
    fun logWarningFormatted(vararg parts: Any?) {
        Log.w(tagOf(parts), messageOf(parts))
    }

    @JvmStatic
    fun log(tag: String, vararg parts: Any?) {
        Log.d(tag, parts.joinToString(" "))
    }

    @JvmStatic
    fun logDebug(tag: String, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun logError(tag: String, message: String?) {
        Log.e(tag, message.toString())
    }

    /** Logs [message] at info level, only while logging is enabled. */
    @JvmStatic
    fun logInfoIfEnabled(tag: String, message: String?) {
        if (isLoggingEnabled()) Log.i(tag, message.toString())
    }

    /** Logs [message] at error level, only while logging is enabled. */
    @JvmStatic
    fun logErrorIfEnabled(tag: String, message: String?) {
        if (isLoggingEnabled()) Log.e(tag, message.toString())
    }

    private fun tagOf(parts: Array<out Any?>): String =
        if (parts.size > 1) parts[0].toString() else "paint"

    private fun messageOf(parts: Array<out Any?>): String =
        (if (parts.size > 1) parts.drop(1) else parts.toList())
            .joinToString(" ") { if (it is Array<*>) it.contentToString() else it.toString() }
}
