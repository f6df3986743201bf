/*
 * Both extensions send the message to LogUtils.log, using the receiver's simple class name as the
 * tag.
 */
package log.util

import logging.LogUtils

fun Any.logInfo(message: String) {
    LogUtils.log(tag, message)
}

fun Any.logWarning(message: String) {
    LogUtils.log(tag, message)
}

val Any.tag: String
    get() = javaClass.simpleName
