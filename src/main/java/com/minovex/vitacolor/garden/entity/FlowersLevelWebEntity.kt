/*
 * Carries one level's description text, level number and fullyWater amount.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class FlowersLevelWebEntity(
    val desc: String,
    val fullyWater: Int,
    val level: Int,
)
