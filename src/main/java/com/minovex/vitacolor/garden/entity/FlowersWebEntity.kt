/*
 * Holds one flower's state as exchanged with the web garden: its level, water, per-level data,
 * watering time and first garden entry time.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class FlowersWebEntity(
        val currentLevel: Int,
        val currentWater: Int,
        val flowersLevelData: List<FlowersLevelWebEntity>,
        val id: String,
        val name: String,
        val wateringTime: Long,
        val firstEnterGardenTime: Long
) {
    companion object
}
