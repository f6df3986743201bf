package log.util

import logging.Logger

fun Any.logInfo(message: String) {
    Logger.log(tag, message)
}

fun Any.logWarning(message: String) {
    Logger.log(tag, message)
}

/**
 * Computed from the receiver's simple class name on every access.
 */
val Any.tag: String
    get() = javaClass.simpleName
