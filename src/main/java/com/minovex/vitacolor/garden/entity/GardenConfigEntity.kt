/*
 * Garden configuration made of flower configs and a water config.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class GardenConfigEntity(
        val flowersData: List<FlowersConfigEntity>,
        val waterData: WaterConfigEntity
) {
    /**
     * Rebuilt on every access by keying flowersData on id; if ids repeat, the last entry wins.
     */
    val flowersMapData: Map<String, FlowersConfigEntity>
        get() = flowersData.associateBy { it.id }
}
