/*
 * Generic response envelope with status, server time, extras and a payload. Any of these can be
 * null.
 */
package com.minovex.vitacolor.net

import androidx.annotation.Keep

@Keep
data class ResultData<T>(
    var cacheCode: Int? = null,
    val status: ResponseStatus? = null,
    val server_time: Long? = null,
    val extra: HashMap<String, Any>? = null,
    val data: T? = null
) {
    /**
     * The value 304 is HTTP Not Modified. cacheCode is a var, so this reflects whatever was last
     * assigned.
     */
    val isNotModified: Boolean get() = cacheCode == 304
}
