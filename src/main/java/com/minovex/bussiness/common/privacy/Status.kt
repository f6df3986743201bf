/*
 * Result status made of a numeric code and a message, both non-null.
 */
package com.minovex.bussiness.common.privacy

import androidx.annotation.Keep

@Keep
data class Status(
    val code: Int,
    val message: String
)
