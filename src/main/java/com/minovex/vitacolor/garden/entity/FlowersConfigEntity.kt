/*
 * Holds one flower's id, name key and its list of per-level configs.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class FlowersConfigEntity(
    val flowersLevelData: List<FlowersLevelConfigEntity>,
    val id: String,
    val nameKey: String,
) {
    val flowersLevelMapData: Map<Int, FlowersLevelConfigEntity>
        get() {
            // The map is rebuilt on each read, and with a duplicate level the later list entry
            // replaces the earlier one.
            val tmpMap = linkedMapOf<Int, FlowersLevelConfigEntity>()
            flowersLevelData.forEach {
                tmpMap[it.level] = it
            }
            return tmpMap
        }
}
