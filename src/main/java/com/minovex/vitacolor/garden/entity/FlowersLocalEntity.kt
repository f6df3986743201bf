/*
 * Mutable local state of one flower by id: its level, its water and two timestamps that default to
 * zero.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class FlowersLocalEntity(
    val id: String,
    var currentLevel: Int,
    var currentWater: Int = 0,
    var wateringTime: Long = 0L,
    var firstEnterGardenTime: Long = 0L,
)
