/*
 * Holds a width plus an optional height, left and top, each defaulting to zero.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class BackBtnAreaWebEntity(
    val width: Int,
    val height: Int = 0,
    val left: Int = 0,
    val top: Int = 0,
) {
    companion object
}
