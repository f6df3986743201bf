/*
 * Full garden snapshot from the web side: flowers, misc data, water data and a string map for
 * multiple languages.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class GardenWebEntity(
        val flowersData: List<FlowersWebEntity>,
        val miscData: MiscWebEntity,
        val multiLanguageData: Map<String, String>,
        val waterData: WaterWebEntity
) {
    companion object
}
