/*
 * Carries the server's status code and message. Code defaults to 0, and @Keep protects the class
 * from shrinking.
 */
package com.minovex.vitacolor.net

import androidx.annotation.Keep

@Keep
data class ResponseStatus(
    val code: Int? = 0,
    val message: String? = null
)
