/*
 * Water, vita and water-ball state for the web page.
 */
package com.minovex.vitacolor.garden.entity

import androidx.annotation.Keep

@Keep
data class WaterWebEntity(
        val currentVita: Int,
        val kettleConsumeWater: Int,
        val kettleCurrentWater: Int,
        val waterBallData: List<WaterBallLocalEntity>,
        val waterToVita: Int
) {
    /**
     * Reads stored status directly without canClaim, so a once-a-day ball not yet reset still
     * counts as claimed.
     */
    fun getVitaEnergyCount(): Int{
        return waterBallData.count { it.status == WaterBallLocalEntity.STATUS_UN_CLAIM }
    }

    companion object
}
