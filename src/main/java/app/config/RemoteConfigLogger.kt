package app.config

import logging.DebugLog
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes the config loader's HTTP log lines to the GRT debug log.
 */
class RemoteConfigLogger(private val loader: RemoteConfigLoader) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        DebugLog.debugLog("GRT_ConfigLoader", message)
    }
}
