/*
 * Screen insets for the web page; top is required, other sides default to 0.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class SafeAreaWebEntity(
    val top: Int,
    val bottom: Int = 0,
    val left: Int = 0,
    val right: Int = 0
)
